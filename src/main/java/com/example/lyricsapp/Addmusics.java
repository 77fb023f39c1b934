package com.example.lyricsapp;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the songs of the media store. The picked song's path is kept for the video, then the
 * photos are picked in MyGallery.
 */
public class Addmusics extends Activity {

    /** Path of the picked song, muxed into the video by MyMpegclass.BgMixer. */
    public static String songpath;

    ArrayList<String> titles = new ArrayList<>();
    ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addmusics);
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE},
                null, null, MediaStore.Audio.Media.TITLE);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
                titles.add(cursor.getString(1));
            }
            cursor.close();
        }
        ListView songlist = findViewById(R.id.songlist);
        songlist.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        songlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                songpath = paths.get(position);
                startActivity(new Intent(Addmusics.this, MyGallery.class));
            }
        });
    }
}
