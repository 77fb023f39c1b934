/*
 * Binds a list of BucketMod to rows whose root view is a TextView showing the bucket name, and
 * gives each row a click listener that passes its bucket to the GetSelectedBucket callback from
 * the constructor. The list is held by reference, so changes the caller makes to it show once the
 * adapter is notified.
 */
package com.example.lyricsapp.AdapterFol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lyricsapp.ModelFol.BucketMod;
import com.example.lyricsapp.R;

import java.util.ArrayList;

/** The folder strip: one name per bucket; a tap hands the bucket on. */
public class Ad_Folder extends RecyclerView.Adapter<Ad_Folder.Holder> {

    /**
     * Callback for a tapped row; it receives the BucketMod itself, so the receiver can read its id
     * as well as its name.
     */
    public interface GetSelectedBucket {
        void selectedBucket(BucketMod bucket);
    }

    Context context;
    ArrayList<BucketMod> models;
    GetSelectedBucket getSelectedBucket;

    public Ad_Folder(Context context, ArrayList<BucketMod> models, GetSelectedBucket getSelectedBucket) {
        this.context = context;
        this.models = models;
        this.getSelectedBucket = getSelectedBucket;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_folder must be a TextView, since onBindViewHolder casts itemView to
        // one.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        ((TextView) holder.itemView).setText(models.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSelectedBucket.selectedBucket(models.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
