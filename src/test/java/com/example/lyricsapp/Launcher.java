/*
 * A single JUnit test used as a runner rather than a check: it asserts nothing and fails only by
 * throwing. It throws, for instance, when splash starts no activity within three seconds
 * (getNextStartedActivity then gives null) or when the screen reached has no songlist view.
 */
package com.example.lyricsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;

import com.android.providers.media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Starts the app under Robolectric: mvn test -Dtest=Launcher -Dmedia=FOLDER. The files under FOLDER
 * are copied into the device's external storage, the media-store stand-in is registered and
 * splashscreen starts; the screen reached after the splash and the songs it lists are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Without -Dmedia the copy is skipped, and the store serves whatever external storage
        // already holds.
        String media = System.getProperty("media");
        if (media != null) {
            Path from = Paths.get(media);
            Path to = Environment.getExternalStorageDirectory().toPath();
            try (Stream<Path> files = Files.walk(from)) {
                // Directories are filtered out and each file's parent is created first, so
                // FOLDER/Music/a.mp3 lands at Music/a.mp3 under external storage. REPLACE_EXISTING
                // lets a rerun overwrite earlier copies.
                for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Files.createDirectories(to.resolve(from.relativize(file)).getParent());
                    Files.copy(file, to.resolve(from.relativize(file)), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Activity splash = Robolectric.setupActivity(splashscreen.class);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The screen is built from the intent itself, so its extras reach the screen, and setup
        // runs it through create, start and resume.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        ListView songs = screen.findViewById(R.id.songlist);
        for (int i = 0; i < songs.getAdapter().getCount(); i++) {
            System.out.println("Song: " + songs.getAdapter().getItem(i));
        }
    }
}
