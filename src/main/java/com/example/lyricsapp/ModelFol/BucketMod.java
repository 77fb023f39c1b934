package com.example.lyricsapp.ModelFol;

/** An image folder of the media store. */
public class BucketMod {
    String id, name;

    public BucketMod(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
