package com.example.lyricsapp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;

/**
 * Plays the frames of MyCreation1.frames as a slideshow. Create turns them into a 30-second video
 * with the song picked in Addmusics: ffmpeg makes the silent video, then MyMpegclass.BgMixer adds
 * the song, dismisses hud and opens VideoPreview.
 */
public class AnimationActivity extends Activity {

    public static KProgressHUD hud;
    /** Index in MyCreation1.frames of the frame shown. */
    public static int frameIndex;

    ImageView animimage;
    Handler handler = new Handler();
    Runnable slide = new Runnable() {
        @Override
        public void run() {
            frameIndex++;
            showFrame();
            handler.postDelayed(this, 2000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animation);
        hud = KProgressHUD.create(AnimationActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Creating Video")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        animimage = findViewById(R.id.animimage);
        showFrame();
        handler.postDelayed(slide, 2000);
        findViewById(R.id.btncreate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hud.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        makeVideo();
                    }
                }).start();
            }
        });
    }

    void showFrame() {
        if (MyCreation1.frames.size() > 0) {
            frameIndex %= MyCreation1.frames.size();
            animimage.setImageBitmap(MyUtils.decodeScaled(MyCreation1.frames.get(frameIndex), 720));
        }
    }

    /**
     * Runs off the main thread: the six frames d0.jpg to d5.jpg, five seconds each, become a silent
     * video, which BgMixer then muxes with the song.
     */
    void makeVideo() {
        String folder = MyUtils.getBaseFolderPath(this);
        final String slides = folder + "/slides.mp4";
        final String output = folder + "/video" + System.currentTimeMillis() + ".mp4";
        try {
            String pattern = new File(MyCreation1.frames.get(0)).getParent() + "/d%d.jpg";
            new ProcessBuilder(MyMpegclass.getFFmpeg(this), "-v", "error", "-y", "-framerate", "1/5",
                    "-i", pattern, "-vf", "scale=trunc(iw/2)*2:trunc(ih/2)*2,format=yuv420p", "-r", "25",
                    "-c:v", "mpeg4", "-q:v", "3", slides).redirectErrorStream(true).start().waitFor();
        } catch (Exception e) {
            Log.e("AnimationActivity", e.toString());
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new MyMpegclass.BgMixer(slides, 30, 0, output, Addmusics.songpath, AnimationActivity.this).execute();
            }
        });
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(slide);
        super.onDestroy();
    }
}
