package com.example.lyricsapp;

public class Utils {
    /** Set to 1 once BgMixer has started muxing. */
    public static int toss;
    /** Path of the last video made by BgMixer, played by VideoPreview. */
    public static String outget;
    /** Index in MyConstant.allselectedImage of the image being cropped. */
    public static int myCurrentPos;
}
