/*
 * Stand-in for the libffmpeg library's loader, which installs an ffmpeg binary into the app's files
 * directory. This one installs the machine's own ffmpeg there, at the path MyMpegclass.getFFmpeg
 * gives.
 */
package com.github.libffmpeg;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FFmpeg {

    private final Context context;

    private FFmpeg(Context context) {
        this.context = context;
    }

    public static FFmpeg getInstance(Context context) {
        return new FFmpeg(context);
    }

    /** Copies the first ffmpeg on the PATH into the files directory with its run bit. */
    public void loadBinary(LoadBinaryResponseHandler handler) {
        File target = new File(context.getFilesDir(), "ffmpeg");
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            File ffmpeg = new File(dir, "ffmpeg");
            if (ffmpeg.canExecute()) {
                try {
                    Files.copy(ffmpeg.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    if (target.setExecutable(true)) {
                        handler.onSuccess();
                        return;
                    }
                } catch (IOException e) {
                    break;
                }
            }
        }
        handler.onFailure();
    }
}
