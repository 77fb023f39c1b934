/*
 * Binds directly to MyConstant.allselectedImage and keeps no list of its own, showing one
 * thumbnail per entry. A tap on an item's remove view deletes that entry from the shared list,
 * rebinds all items and then tells OnRemoved.
 */
package com.example.lyricsapp.AdapterFol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lyricsapp.MyConstant;
import com.example.lyricsapp.MyUtils;
import com.example.lyricsapp.R;

/** The strip of selected images; each item's remove control takes it out of the selection. */
public class Ad_selectedImage extends RecyclerView.Adapter<Ad_selectedImage.Holder> {

    public interface OnRemoved {
        void removed();
    }

    Context context;
    OnRemoved onRemoved;

    public Ad_selectedImage(Context context, OnRemoved onRemoved) {
        this.context = context;
        this.onRemoved = onRemoved;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_selected, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // A 640x480 photo decodes at sample size 4, so its thumbnail is 160x120.
        holder.img.setImageBitmap(MyUtils.decodeScaled(MyConstant.allselectedImage.get(position), 160));
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The int overload removes by index, so every later entry shifts down by one.
                MyConstant.allselectedImage.remove(position);
                // Rebinding every item gives each listener its new position after the shift;
                // without it, a later tap could remove the wrong entry.
                notifyDataSetChanged();
                onRemoved.removed();
            }
        });
    }

    @Override
    public int getItemCount() {
        return MyConstant.allselectedImage.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView img;
        View remove;

        Holder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            remove = itemView.findViewById(R.id.remove);
        }
    }
}
