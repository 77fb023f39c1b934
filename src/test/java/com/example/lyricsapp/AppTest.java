package com.example.lyricsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

/**
 * Puts the shared statics back as the app starts them, registers the media-store stand-in, and runs
 * each AsyncTask's background part at once, so that a test needs no wait for it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void reset() {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MyConstant.allselectedImage.clear();
        MyCreation1.frames.clear();
        splashscreen.counter = 3;
        splashscreen.increment = 1;
        splashscreen.ads = true;
        splashscreen.adtype = "admob";
        splashscreen.interstitialAd = null;
        splashscreen.ginterstitialAd = null;
        Utils.outget = null;
        AnimationActivity.frameIndex = 0;
    }

    /** Writes a JPEG of the given size at path, under external storage. */
    static String image(String path, int width, int height) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file.getAbsolutePath();
    }

    /** Six pictures in Camera, as picked in MyGallery. */
    static void selectSix() throws Exception {
        for (int i = 0; i < 6; i++) {
            MyConstant.allselectedImage.add(image("Camera/p" + i + ".jpg", 640, 480));
        }
    }

    /** Lets the main looper's clock run for ms, while a thread of the app's own may work too. */
    static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle(500);
        return activity;
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static Class<?> nextScreen(Activity activity) throws ClassNotFoundException {
        Intent intent = next(activity);
        return intent == null ? null : Class.forName(intent.getComponent().getClassName());
    }

    static void click(RecyclerView list, int position) throws InterruptedException {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }

    static void noNetwork(Activity activity) {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }
}
