/*
 * Tests of the splash screen, its window-flag helper and the song list in Addmusics.
 */
package com.example.lyricsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;
import android.widget.ListView;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void splashLoadsTheAdThenOpensAddmusics() throws Exception {
        splashscreen splash = open(splashscreen.class);
        // The ad is loaded as soon as the splash opens, before any looper time passes.
        assertTrue(splashscreen.ginterstitialAd.isLoaded());
        idle(2000);
        assertEquals(Addmusics.class, nextScreen(splash));
        assertTrue(splash.isFinishing());

        splashscreen.adtype = "facebook";
        open(splashscreen.class);
        assertTrue(splashscreen.interstitialAd.isAdLoaded());
    }

    @Test
    public void setWindowFlagSetsAndClearsOnlyItsBits() throws Exception {
        splashscreen splash = open(splashscreen.class);
        // others keeps every flag but FLAG_FULLSCREEN (0x400). If flags were 0x500, others is
        // 0x100, setting gives 0x500 back and clearing gives 0x100.
        int others = splash.getWindow().getAttributes().flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        splashscreen.setWindowFlag(splash, WindowManager.LayoutParams.FLAG_FULLSCREEN, true);
        assertEquals(others | WindowManager.LayoutParams.FLAG_FULLSCREEN, splash.getWindow().getAttributes().flags);
        splashscreen.setWindowFlag(splash, WindowManager.LayoutParams.FLAG_FULLSCREEN, false);
        assertEquals(others, splash.getWindow().getAttributes().flags);
    }

    @Test
    public void pickingASongKeepsItsPathAndOpensTheGallery() throws Exception {
        // The list reads only names and paths, so any file serves as a song here.
        image("Music/Waltz.mp3", 1, 1);
        String song = image("Music/Sea Song.m4a", 1, 1);
        Addmusics addmusics = open(Addmusics.class);
        ListView songs = addmusics.findViewById(R.id.songlist);
        assertEquals(2, songs.getCount());
        // Titles drop the extension, so Sea Song.m4a is listed as Sea Song, and the test expects
        // it ahead of Waltz.
        assertEquals("Sea Song", songs.getItemAtPosition(0));
        songs.performItemClick(songs.getChildAt(0), 0, 0);
        // Picking a song is expected to store its full path in the static Addmusics.songpath.
        assertEquals(song, Addmusics.songpath);
        assertEquals(MyGallery.class, nextScreen(addmusics));
    }
}
