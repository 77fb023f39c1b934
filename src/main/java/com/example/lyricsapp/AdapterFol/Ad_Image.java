/*
 * Binds image file paths to grid cells. Each cell shows a thumbnail decoded from its path and
 * shows its mark view when the path is in MyConstant.allselectedImage. Taps are reported with
 * position and path to OnItemClick. The adapter only reads the selection; the tap receiver decides
 * what changes.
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

import java.util.ArrayList;

/** The image grid of one bucket; selected images are marked, and a tap hands the image on. */
public class Ad_Image extends RecyclerView.Adapter<Ad_Image.Holder> {

    public interface OnItemClick {
        void onClick(int postion, String path);
    }

    Context context;
    ArrayList<String> images;
    OnItemClick onItemClick;

    public Ad_Image(Context context, ArrayList<String> images, OnItemClick onItemClick) {
        this.context = context;
        this.images = images;
        this.onItemClick = onItemClick;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final String path = images.get(position);
        // The thumbnail is decoded on the main thread at each bind. decodeScaled halves the image
        // until no side exceeds 240, so a 640x480 file is read at sample size 4, giving 160x120.
        holder.img.setImageBitmap(MyUtils.decodeScaled(path, 240));
        // The selection is read only at bind time, so a mark changes only when the item is bound
        // again.
        holder.mark.setVisibility(MyConstant.allselectedImage.contains(path) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onClick(position, path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView img;
        View mark;

        Holder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            mark = itemView.findViewById(R.id.mark);
        }
    }
}
