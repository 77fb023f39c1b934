/*
 * A BaseAdapter over the list of image paths passed in. getView reuses the recycled view when it
 * gets one and otherwise inflates item_image. It then decodes the thumbnail at no more than 240 px
 * per side and sets a click listener that reports the position to the Rvs callback.
 */
package com.example.lyricsapp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/** MyCreation1's grid of the selected images; a tap on an item calls Rvs.onclick with its position. */
public class Lazyadapter_mycreation extends BaseAdapter {

    Activity activity;
    ArrayList<String> data;
    Rvs rvs;

    public Lazyadapter_mycreation(Activity activity, ArrayList<String> data, Rvs rvs) {
        this.activity = activity;
        this.data = data;
        this.rvs = rvs;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_image, parent, false);
        ((ImageView) view.findViewById(R.id.img)).setImageBitmap(MyUtils.decodeScaled(data.get(position), 240));
        // The listener is set again on each call, since a reused view still holds the listener of
        // its earlier position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvs.onclick(position);
            }
        });
        return view;
    }
}
