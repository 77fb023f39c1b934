/*
 * Stand-in for the libffmpeg library's callback of FFmpeg.loadBinary.
 */
package com.github.libffmpeg;

public class LoadBinaryResponseHandler {

    public void onSuccess() {
    }

    public void onFailure() {
    }
}
