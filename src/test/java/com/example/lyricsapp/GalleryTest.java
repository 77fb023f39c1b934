/*
 * Robolectric tests of MyGallery, the picture picker, built on AppTest's helpers. gallery() seeds
 * two folders and opens the screen. Each test then drives the screen with taps and looper time,
 * and reads its public fields and the static MyConstant.allselectedImage. Picks live in that
 * static list, so they survive a change of folder, and several tests also write static fields of
 * splashscreen that outlive one screen.
 */
package com.example.lyricsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

public class GalleryTest extends AppTest {

    /** Four pictures in Camera, three in Holiday. */
    MyGallery gallery() throws Exception {
        // Camera gets four pictures and Holiday three, so a grid count of 4 or 3 tells which
        // folder is shown.
        for (int i = 0; i < 4; i++) {
            image("Camera/c" + i + ".jpg", 64, 48);
        }
        for (int i = 0; i < 3; i++) {
            image("Holiday/h" + i + ".jpg", 48, 64);
        }
        return open(MyGallery.class);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so only
     * positions on screen can be checked.
     */
    boolean marked(MyGallery gallery, int position) {
        return gallery.recycleImage.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.mark).getVisibility() == View.VISIBLE;
    }

    @Test
    public void foldersListAndTheFirstFolderFillsTheGrid() throws Exception {
        MyGallery gallery = gallery();
        // The test expects two folders, Camera's four pictures with c0 first, and the progress bar
        // gone once loading ends.
        assertEquals(2, gallery.recycleFolder.getAdapter().getItemCount());
        assertEquals(4, gallery.recycleImage.getAdapter().getItemCount());
        assertTrue(gallery.allImages.get(0).endsWith("Camera/c0.jpg"));
        assertEquals(View.GONE, gallery.progressBar.getVisibility());
    }

    @Test
    public void noPictureToastsNoImageFound() throws Exception {
        // No pictures are seeded here, so the expected result is the empty toast.
        open(MyGallery.class);
        assertEquals("No Image Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAFolderReloadsTheGridInPlace() throws Exception {
        MyGallery gallery = gallery();
        // assertSame below shows that the grid refills this same list rather than replacing it, so
        // shown.get(0) sees the Holiday picture.
        ArrayList<String> shown = gallery.allImages;
        click(gallery.recycleFolder, 1);
        // Half a second of looper time lets the reload finish before the grid is counted.
        idle(500);
        assertSame(shown, gallery.allImages);
        assertEquals(3, gallery.recycleImage.getAdapter().getItemCount());
        assertTrue(shown.get(0).endsWith("Holiday/h0.jpg"));
    }

    @Test
    public void selectingMarksUpToSixAndTheStripFollows() throws Exception {
        MyGallery gallery = gallery();
        // One tap marks a picture and shows selina. A second tap unmarks it and hides selina,
        // since nothing is then selected.
        click(gallery.recycleImage, 0);
        assertTrue(marked(gallery, 0));
        assertEquals(View.VISIBLE, gallery.selina.getVisibility());
        click(gallery.recycleImage, 0);
        assertFalse(marked(gallery, 0));
        assertEquals(View.GONE, gallery.selina.getVisibility());

        // Trace: four Camera picks, then Holiday 0 and 1, bring the total to six. The tap on
        // Holiday 2 is the seventh and is refused with the toast, so that picture stays unmarked
        // and the strip stays at six.
        for (int i = 0; i < 4; i++) {
            click(gallery.recycleImage, i);
        }
        click(gallery.recycleFolder, 1);
        idle(500);
        click(gallery.recycleImage, 0);
        click(gallery.recycleImage, 1);
        click(gallery.recycleImage, 2);
        assertEquals("Select Only 6 Images", ShadowToast.getTextOfLatestToast());
        assertEquals(6, MyConstant.allselectedImage.size());
        assertTrue(marked(gallery, 1));
        assertFalse(marked(gallery, 2));
        assertEquals(6, gallery.recycleSelected.getAdapter().getItemCount());
    }

    @Test
    public void removingFromTheStripUnmarksTheGrid() throws Exception {
        MyGallery gallery = gallery();
        click(gallery.recycleImage, 0);
        click(gallery.recycleImage, 1);
        // The strip's first entry is c0, the first pick. Removing it leaves only c1 and clears
        // c0's mark in the grid.
        gallery.recycleSelected.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remove).performClick();
        idle(100);
        assertEquals(1, MyConstant.allselectedImage.size());
        assertTrue(MyConstant.allselectedImage.get(0).endsWith("c1.jpg"));
        assertFalse(marked(gallery, 0));
        assertTrue(marked(gallery, 1));
    }

    @Test
    public void nextCountsTapsAndNeedsSixPicturesAndANetwork() throws Exception {
        MyGallery gallery = gallery();
        gallery.btnnext.performClick();
        assertEquals("You need to select 6 Images", ShadowToast.getTextOfLatestToast());
        assertNull(next(gallery));
        selectSix();
        gallery.btnnext.performClick();
        assertEquals(MyCreation1.class, nextScreen(gallery));
        MyConstant.allselectedImage.remove(0);
        // Clearing earlier toasts means the check below can only see a toast raised by this tap.
        ShadowToast.reset();
        gallery.btnnext.performClick();
        // After a refused tap, a passing tap and this refused one, the test expects increment at
        // 1.
        assertEquals(1, splashscreen.increment);
        assertEquals("You need to select 6 Images", ShadowToast.getTextOfLatestToast());
        assertFalse(gallery.hud.isShowing());
        assertNull(next(gallery));

        MyConstant.allselectedImage.clear();
        selectSix();
        noNetwork(gallery);
        // increment is preset to 3 for this tap. With six picks but no network, Next must raise an
        // alert dialog, keep the HUD hidden and open nothing.
        splashscreen.increment = 3;
        gallery.btnnext.performClick();
        idle(1000);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(gallery.hud.isShowing());
        assertNull(next(gallery));
    }

    @Test
    public void checkadsOpensMyCreation1OnceTheAdAllows() throws Exception {
        MyGallery gallery = gallery();
        for (boolean ads : new boolean[]{false, true}) {
            splashscreen.ads = ads;
            gallery.checkads();
            assertEquals(MyCreation1.class, nextScreen(gallery));
        }
        // This is a fresh Google ad that is not loaded. After three seconds nothing has opened,
        // and once loadAd marks the ad loaded, MyCreation1 opens within a second, so checkads
        // keeps polling while the HUD shows.
        splashscreen.ginterstitialAd = new com.google.android.gms.ads.InterstitialAd(gallery);
        gallery.hud.show();
        gallery.checkads();
        idle(3000);
        assertNull(next(gallery));
        splashscreen.ginterstitialAd.loadAd();
        idle(1000);
        assertEquals(MyCreation1.class, nextScreen(gallery));

        // An ad that never loads: back cancels the HUD, and the poll ends.
        splashscreen.ginterstitialAd = new com.google.android.gms.ads.InterstitialAd(gallery);
        gallery.hud.show();
        gallery.checkads();
        idle(2000);
        ShadowDialog.getLatestDialog().onBackPressed();
        assertFalse(gallery.hud.isShowing());
        // The ad is loaded only after the cancel, and two more seconds then pass with nothing
        // started. This tells a stopped poll from one that has not yet fired.
        splashscreen.ginterstitialAd.loadAd();
        idle(2000);
        assertNull(next(gallery));

        // With adtype set to facebook and the ad already loaded, checkads opens MyCreation1
        // without any looper time and hides the HUD.
        splashscreen.adtype = "facebook";
        splashscreen.interstitialAd = new com.facebook.ads.InterstitialAd(gallery);
        splashscreen.interstitialAd.loadAd();
        gallery.hud.show();
        gallery.checkads();
        assertEquals(MyCreation1.class, nextScreen(gallery));
        assertFalse(gallery.hud.isShowing());
    }

    @Test
    public void backOpensAddmusics() throws Exception {
        MyGallery gallery = gallery();
        gallery.btnback.performClick();
        assertEquals(Addmusics.class, nextScreen(gallery));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void openingInstallsTheFfmpegBinary() throws Exception {
        MyGallery gallery = open(MyGallery.class);
        assertTrue(new File(MyMpegclass.getFFmpeg(gallery)).canExecute());
        Process version = new ProcessBuilder(MyMpegclass.getFFmpeg(gallery), "-version").start();
        assertEquals(0, version.waitFor());
    }
}
