package com.example.lyricsapp;

import java.util.ArrayList;

public class MyConstant {
    /** Paths of the images picked in MyGallery, six at most. */
    public static ArrayList<String> allselectedImage = new ArrayList<>();
}
