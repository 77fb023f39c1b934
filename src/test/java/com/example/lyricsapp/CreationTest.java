/*
 * Drives MyCreation1 through its fields and methods with six 640x480 pictures already selected. It
 * checks which screens start, the saved files, the shared selection and the ad counter.
 */
package com.example.lyricsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

public class CreationTest extends AppTest {

    /**
     * Opening goes through open, which also lets the main looper run for 500 ms.
     */
    MyCreation1 creation() throws Exception {
        selectSix();
        return open(MyCreation1.class);
    }

    static String size(Bitmap bitmap) {
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    /**
     * Reads only the file's header, so the size is known without decoding any pixels.
     */
    static String size(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth + "x" + options.outHeight;
    }

    @Test
    public void gridShowsTheSixAndATapOpensTheCropScreen() throws Exception {
        MyCreation1 creation = creation();
        assertEquals(6, creation.grid.getAdapter().getCount());
        creation.grid.getChildAt(2).performClick();
        assertEquals(2, Utils.myCurrentPos);
        assertEquals(MyConstant.allselectedImage.get(2), new File(Utilsa.seturi.getPath()).getPath());
        // Started screens come off the queue in order: the crop screen, then the slideshow. The
        // crop start also carries request code 123.
        assertEquals(CroppyActivity.class, nextScreen(creation));
        assertEquals(AnimationActivity.class, nextScreen(creation));
        ShadowActivity.IntentForResult crop = shadowOf(creation).getNextStartedActivityForResult();
        assertEquals(123, crop.requestCode);
        assertEquals(CroppyActivity.class.getName(), crop.intent.getComponent().getClassName());
    }

    @Test
    public void tapOnTheCounterNeedsANetworkAndWaitsForTheAd() throws Exception {
        MyCreation1 creation = creation();
        // With no network and the tap counter at counter (3), the tap shows a dialog, resets
        // increment to 1 and starts nothing.
        noNetwork(creation);
        splashscreen.increment = 3;
        creation.grid.getChildAt(0).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, splashscreen.increment);
        assertNull(next(creation));

        // The ad object has not loaded yet, so cropping keeps waiting: nothing starts within 3 s,
        // and the crop screen opens within 1 s of loadAd.
        splashscreen.ginterstitialAd = new com.google.android.gms.ads.InterstitialAd(creation);
        creation.hud.show();
        creation.cropping();
        idle(3000);
        assertNull(next(creation));
        splashscreen.ginterstitialAd.loadAd();
        idle(1000);
        assertEquals(CroppyActivity.class, nextScreen(creation));
        assertEquals(AnimationActivity.class, nextScreen(creation));
        assertEquals(123, shadowOf(creation).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void cropReplacesTheEntryWithItsCentredSquare() throws Exception {
        MyCreation1 creation = creation();
        creation.grid.getChildAt(2).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(creation).getNextStartedActivityForResult();
        String original = MyConstant.allselectedImage.get(2);

        // Going back from the crop screen leaves entry 2 as it was.
        CroppyActivity back = Robolectric.buildActivity(CroppyActivity.class, crop.intent).setup().get();
        back.onBackPressed();
        assertEquals(original, MyConstant.allselectedImage.get(2));

        CroppyActivity croppy = Robolectric.buildActivity(CroppyActivity.class, crop.intent).setup().get();
        croppy.findViewById(R.id.cropdone).performClick();
        assertTrue(croppy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(croppy).getResultCode());
        // The 640x480 source is decoded whole, since 640 does not exceed 1080, and its centred
        // square is 480x480.
        assertEquals("480x480", size(MyConstant.allselectedImage.get(2)));
        assertTrue(MyConstant.allselectedImage.get(2).startsWith(MyUtils.getBaseFolderPath(creation)));
        // The grid is laid out again only once the crop result arrives.
        assertFalse(creation.grid.isLayoutRequested());
        shadowOf(creation).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertTrue(creation.grid.isLayoutRequested());
    }

    @Test
    public void doneSavesSixFramesThenOpensTheSlideshow() throws Exception {
        MyCreation1 creation = creation();
        // Adds a seventh picture, 64x64, to show that only six frames, d0 to d5, are saved.
        MyConstant.allselectedImage.add(image("Camera/p6.jpg", 64, 64));
        splashscreen.increment = 3;
        splashscreen.ginterstitialAd = new com.google.android.gms.ads.InterstitialAd(creation);
        splashscreen.ginterstitialAd.loadAd();
        creation.dones.performClick();
        // The long idle gives the saving work time to finish, including work on a thread of its
        // own.
        idle(20000);
        File andy = new File(Environment.getExternalStorageDirectory(), ".andy");
        assertEquals(6, MyCreation1.frames.size());
        for (int i = 0; i < 6; i++) {
            assertTrue(MyCreation1.frames.contains(new File(andy, "d" + i + ".jpg").getAbsolutePath()));
        }
        assertFalse(new File(andy, "d6.jpg").exists());
        // Each frame has the pixel size of the savelaycap view.
        assertEquals(creation.savelaycap.getWidth() + "x" + creation.savelaycap.getHeight(), size(MyCreation1.frames.get(0)));
        // Done also stores the preference theme as 1, resets the counter and dismisses the hud.
        assertEquals("1", creation.get_STRING("theme", ""));
        assertEquals(AnimationActivity.class, nextScreen(creation));
        assertEquals(1, splashscreen.increment);
        assertFalse(creation.hud.isShowing());
    }

    @Test
    public void bitmapResizeFitsTheBitmapInTheLayout() throws Exception {
        MyCreation1 creation = creation();
        View layout = new View(creation);
        layout.layout(0, 0, 1000, 800);
        // Each bitmap must fit inside the layout with its ratio kept. 2000x1000 in 1000x800 is
        // bound by width (scale 0.5), and 1000x1000 is bound by height (scale 0.8).
        assertEquals("1000x500", size(creation.bitmapResize(layout, Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888))));
        assertEquals("800x800", size(creation.bitmapResize(layout, Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888))));
        // 500x1000 in 1000x800 scales by 0.8. In a 300x800 layout the width binds at 0.6, giving
        // 300x600.
        assertEquals("400x800", size(creation.bitmapResize(layout, Bitmap.createBitmap(500, 1000, Bitmap.Config.ARGB_8888))));
        layout.layout(0, 0, 300, 800);
        assertEquals("300x600", size(creation.bitmapResize(layout, Bitmap.createBitmap(500, 1000, Bitmap.Config.ARGB_8888))));
    }

    @Test
    public void backOpensMyGallery() throws Exception {
        MyCreation1 creation = creation();
        // Back opens the gallery and finishes this screen.
        creation.back.performClick();
        assertEquals(MyGallery.class, nextScreen(creation));
        assertTrue(creation.isFinishing());
    }
}
