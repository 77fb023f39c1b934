/*
 * Plays one file full-screen: a VideoView built in code is the whole content view, with no layout
 * file, and playback starts in onCreate.
 */
package com.example.lyricsapp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

/** Plays the video at Utils.outget. */
public class VideoPreview extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoPath(Utils.outget);
        videoView.start();
    }
}
