package com.example.lyricsapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;
import android.widget.VideoView;

import com.github.libffmpeg.FFmpeg;

import java.io.File;
import java.io.IOException;

/**
 * Helpers for locating the ffmpeg binary in the app's files directory and tracking the process it
 * runs.
 */
public class MyMpegclass {

    FFmpeg ffmpeg;
    ProgressDialog pdialog;
    static Context mContext;

    public MyMpegclass(Context context) {
        ffmpeg = FFmpeg.getInstance(context);
    }


    /**
     * Returns the binary path as the files directory plus "/ffmpeg".
     */
    public static String getFFmpeg(Context c) {

        return getFilesDirectory(c).getAbsolutePath() + File.separator + "ffmpeg";
    }

    public static void destroyProcess(Process process) {

        if (process != null)
            process.destroy();
    }

    /**
     * A null process counts as finished. exitValue throws IllegalThreadStateException while the
     * process is still running, which is how the two cases are told apart.
     */
    public static boolean isProcessCompleted(Process process) {

        if (process == null)
            return true;

        try {
            process.exitValue();
            return true;
        } catch (IllegalThreadStateException e) {
            return false;
        }
    }

    public static File getFilesDirectory(Context context) {

        return context.getFilesDir();
    }

    /**
     * Combines the first stream of inputFile with the first stream of paths into outputPath,
     * keeping the first 30 seconds, then opens VideoPreview, or toasts the failure.
     */
    public static class BgMixer extends AsyncTask<Void, Void, Boolean> {
        Context mContext;
        String inputFile, paths, outputPath, audioPathName;
        VideoView videoView;
        int duration, startVideo,videoEnd, audioStart;

        public BgMixer(String inputFile, int duration, int startVideo, String outputPath, String paths, Context mContext) {
            this.inputFile = inputFile;
            this.duration = duration;
            this.startVideo = startVideo;
            this.outputPath = outputPath;
            this.paths = paths;
            this.mContext = mContext;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("UpdateAudioVideo ", "in Pre");
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Log.e("UpdateAudioVideo ", "in Background");
            Log.e("InputsV-->", inputFile);
            Log.e("AudioP-->", paths);
            Log.e("OutputV-->", outputPath);

            Utils.toss = 1;
            Process process = null;
            try {
                // Both codecs are copy, so streams are muxed without re-encoding. -y overwrites an
                // existing outputPath.
                String[] command = {MyMpegclass.getFFmpeg(mContext), "-y", "-ss", "0",
                        "-t", "30", "-i", inputFile, "-ss", "0", "-i",
                        paths,

                        "-map", "0:0", "-map", "1:0", "-acodec", "copy", "-vcodec", "copy", "-preset",
                        "ultrafast", "-ss", "0", "-t", "30", outputPath};

                // exec with an array passes each element as one argument, so paths containing
                // spaces need no quoting.
                process = Runtime.getRuntime().exec(command);

                // Wait until the ffmpeg process exits, reading the progress that it writes to
                // stderr so that the pipe never fills and blocks it.
                while (!isProcessCompleted(process)) {
                    process.getErrorStream().read(new byte[4096]);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("UpdateAudioVideo ", "Exception " + e.toString());
            } finally {
                // Runs on every path, including when exec threw and process is still null.
                destroyProcess(process);
                Log.e("UpdateAudioVideo ", "Process Destroy");
            }

            // Succeeds only when ffmpeg started and exited with 0.
            return process != null && process.exitValue() == 0;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            // Runs on the main thread. It dismisses the HUD held by AnimationActivity and, when
            // ffmpeg succeeded, stores outputPath in Utils.outget.
            if (AnimationActivity.hud.isShowing()) {

                AnimationActivity.hud.dismiss();
            }
            if (!aBoolean) {
                Toast.makeText(mContext, "Video Creation Failed", Toast.LENGTH_SHORT).show();
                return;
            }
            Utils.outget = outputPath;
            Toast.makeText(mContext, "Video Created Successfully...!", Toast.LENGTH_SHORT).show();

            // VideoPreview starts one second after the toast, and AnimationActivity.frameIndex is
            // set to 0 just before.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    AnimationActivity.frameIndex=0;

                    mContext.startActivity(new Intent(mContext, VideoPreview.class));
                }
            }, 1000);
        }
    }
}
