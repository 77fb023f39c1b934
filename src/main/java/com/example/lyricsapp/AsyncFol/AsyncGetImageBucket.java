/*
 * Runs one MediaStore image query in doInBackground and hands the collected list to a callback in
 * onPostExecute. The first constructor, given isBucket true, lists folders with duplicates removed
 * by bucket id. The second constructor leaves isBucket false and lists the file paths in one
 * bucket. Only the callback of the chosen mode is called.
 */
package com.example.lyricsapp.AsyncFol;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.example.lyricsapp.ModelFol.BucketMod;

import java.util.ArrayList;

/**
 * Reads the media store off the main thread: either every image bucket, or the image paths of one
 * bucket. The result is handed to the listener on the main thread.
 */
public class AsyncGetImageBucket extends AsyncTask<Void, Void, Void> {

    public interface onGetAllBucket {
        void bucketList(ArrayList<BucketMod> models);
    }

    public interface OngetAllImage {
        void getimageFromBucket(ArrayList<String> images);
    }

    Context context;
    boolean isBucket;
    String bucketId;
    onGetAllBucket onGetAllBucket;
    OngetAllImage ongetAllImage;
    ArrayList<BucketMod> buckets = new ArrayList<>();
    ArrayList<String> images = new ArrayList<>();

    public AsyncGetImageBucket(Context context, boolean isBucket, onGetAllBucket onGetAllBucket) {
        this.context = context;
        this.isBucket = isBucket;
        this.onGetAllBucket = onGetAllBucket;
    }

    /**
     * isBucket keeps its default of false, so this constructor selects the per-bucket path query.
     */
    public AsyncGetImageBucket(Context context, String bucketId, OngetAllImage ongetAllImage) {
        this.context = context;
        this.bucketId = bucketId;
        this.ongetAllImage = ongetAllImage;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Cursor cursor;
        if (isBucket) {
            // This query returns one row per image, so a bucket repeats once for each of its
            // images.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                    null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        } else {
            // The bucket id is bound to the ? placeholder rather than joined into the SQL text.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA},
                    MediaStore.Images.Media.BUCKET_ID + " = ?", new String[]{bucketId},
                    MediaStore.Images.Media.DATA);
        }
        // With no cursor, both lists stay empty and onPostExecute still hands the empty list on.
        if (cursor == null) {
            return null;
        }
        // Holds the ids already seen. For example, rows Camera, Camera, Download give two
        // BucketMod entries, each named from its first row.
        ArrayList<String> ids = new ArrayList<>();
        while (cursor.moveToNext()) {
            if (!isBucket) {
                images.add(cursor.getString(0));
            } else if (!ids.contains(cursor.getString(0))) {
                ids.add(cursor.getString(0));
                buckets.add(new BucketMod(cursor.getString(0), cursor.getString(1)));
            }
        }
        cursor.close();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (isBucket) {
            onGetAllBucket.bucketList(buckets);
        } else {
            ongetAllImage.getimageFromBucket(images);
        }
    }
}
