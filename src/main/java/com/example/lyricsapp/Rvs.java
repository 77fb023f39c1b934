package com.example.lyricsapp;

/** Tap on an item of Lazyadapter_mycreation. */
public interface Rvs {
    void onclick(int pos);
}
