package com.example.lyricsapp;

import android.net.Uri;

public class Utilsa {
    /** The image that CroppyActivity crops. */
    public static Uri seturi;
}
