/*
 * Stand-in for the device's media store, which is empty under Robolectric: it serves the images
 * and songs found under external storage, with the MediaStore columns that the app reads, from an
 * in-memory SQLite table. Register it with
 * Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY).
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class MediaProvider extends ContentProvider {

    private static final String IMAGES = "(?i).*\\.(jpe?g|png|webp|gif|bmp)";
    private static final String AUDIO = "(?i).*\\.(mp3|m4a|aac|wav|ogg|flac)";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"images", "audio"}) {
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT,"
                    + " bucket_id TEXT, bucket_display_name TEXT)");
        }
        return true;
    }

    /** Serves content://media/external/images/media and content://media/external/audio/media. */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        String table = uri.getPathSegments().get(1);
        // Each query wipes the table and rescans storage, so a file written after start shows up
        // at once, unlike the platform store, which serves what its scanner has indexed.
        db.delete(table, null, null);
        scan(Environment.getExternalStorageDirectory(), table, table.equals("images") ? IMAGES : AUDIO);
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /** Hidden files and folders are left out, as the media store leaves them out. */
    private void scan(File dir, String table, String pattern) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                scan(file, table, pattern);
            } else if (name.matches(pattern)) {
                ContentValues values = new ContentValues();
                values.put("_data", file.getAbsolutePath());
                values.put("title", name.substring(0, name.lastIndexOf('.')));
                values.put("bucket_id", String.valueOf(dir.getAbsolutePath().toLowerCase().hashCode()));
                values.put("bucket_display_name", dir.getName());
                db.insert(table, null, values);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Nothing is stored and null comes back, unlike the platform store, where an insert adds a row
     * and returns its URI.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
