/*
 * Tests of the slideshow AnimationActivity, video creation with a real ffmpeg, the VideoPreview
 * player and MyMpegclass's process helpers. Each frame's index is written into its width, so the
 * bitmap on screen tells which frame is shown. create() makes the song with the machine's ffmpeg,
 * and ffprobe checks the result, so both must be on PATH.
 */
package com.example.lyricsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.github.libffmpeg.FFmpeg;
import com.github.libffmpeg.LoadBinaryResponseHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

public class VideoTest extends AppTest {

    /** d0.jpg to d5.jpg in .andy, each of its own width, listed as MyCreation1 lists them. */
    static void frames() throws Exception {
        for (int i = 0; i < 6; i++) {
            // Widths run from 300 for d0 to 310 for d5. (width - 300) / 2 gives the index back, so
            // a width of 304 gives d2.
            image(".andy/d" + i + ".jpg", 300 + 2 * i, 240);
        }
        MyCreation1.getFromSdcard();
    }

    static int shownWidth(AnimationActivity animation) {
        ImageView image = animation.findViewById(R.id.animimage);
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void slideshowShowsTheFramesInTurn() throws Exception {
        frames();
        AnimationActivity animation = open(AnimationActivity.class);
        assertEquals(0, AnimationActivity.frameIndex);
        assertTrue(MyCreation1.frames.get(0).endsWith("d" + (shownWidth(animation) - 300) / 2 + ".jpg"));
        idle(2000);
        assertEquals(1, AnimationActivity.frameIndex);
        assertTrue(MyCreation1.frames.get(1).endsWith("d" + (shownWidth(animation) - 300) / 2 + ".jpg"));
        // Two seconds moved the index to 1. At that pace, 12 seconds in all make six steps, and 6
        // mod 6 brings the index back to 0.
        idle(10000);
        assertEquals(0, AnimationActivity.frameIndex);
    }

    /** Taps Create with a 40-second song of the given name, and waits until the HUD goes. */
    static AnimationActivity create(String song) throws Exception {
        frames();
        Addmusics.songpath = new File(Environment.getExternalStorageDirectory(), song).getPath();
        // lavfi's sine source makes a 40-second tone, written in the format that the song's
        // extension names. A nonzero exit fails the test here.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=d=40",
                Addmusics.songpath).start().waitFor());
        AnimationActivity animation = open(AnimationActivity.class);
        // Installs ffmpeg into the files directory before Create is tapped; the handler's
        // callbacks do nothing.
        FFmpeg.getInstance(animation).loadBinary(new LoadBinaryResponseHandler());
        animation.findViewById(R.id.btncreate).performClick();
        assertTrue(AnimationActivity.hud.isShowing());
        // Polls up to 600 steps of 100 ms, one minute, for the HUD to go. The extra second lets
        // the toast and next screen follow, and a timeout fails the assert below.
        for (int i = 0; i < 600 && AnimationActivity.hud.isShowing(); i++) {
            idle(100);
        }
        idle(1000);
        assertFalse(AnimationActivity.hud.isShowing());
        return animation;
    }

    @Test
    public void createMakesA30SecondVideoWithTheSongAndOpensThePreview() throws Exception {
        AnimationActivity animation = create("song.mp3");
        assertEquals("Video Created Successfully...!", ShadowToast.getTextOfLatestToast());
        assertEquals(VideoPreview.class, nextScreen(animation));
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                "stream=codec_type:format=duration", "-of", "csv=p=0", Utils.outget).start();
        String streams = new String(probe.getInputStream().readAllBytes()).trim();
        // ffprobe prints the video and audio stream types, then the duration. The 40-second song
        // is expected to be cut to about 30 seconds, so 29.9… or 30.0… passes.
        assertTrue(streams, streams.matches("video\\s+audio\\s+(29\\.9|30\\.0)\\d*"));
    }

    @Test
    public void aSongThatFfmpegCannotMuxShowsAFailure() throws Exception {
        AnimationActivity animation = create("song.wav");
        assertEquals("Video Creation Failed", ShadowToast.getTextOfLatestToast());
        assertNull(next(animation));
    }

    @Test
    public void previewPlaysTheVideoAtOutget() throws Exception {
        Utils.outget = new File(Environment.getExternalStorageDirectory(), "video.mp4").getPath();
        VideoPreview preview = open(VideoPreview.class);
        VideoView video = (VideoView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Utils.outget, shadowOf(video).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void isProcessCompletedTellsARunningProcessFromAFinishedOne() throws Exception {
        // null counts as completed. A running sleep does not, until it is destroyed and waitFor
        // returns.
        assertTrue(MyMpegclass.isProcessCompleted(null));
        Process sleeping = new ProcessBuilder("sleep", "5").start();
        assertFalse(MyMpegclass.isProcessCompleted(sleeping));
        MyMpegclass.destroyProcess(sleeping);
        sleeping.waitFor();
        assertTrue(MyMpegclass.isProcessCompleted(sleeping));
    }
}
