package com.rsa.anime.wallpapers_4k.models;

/**
 * One wallpaper: a database child mapped onto the public fields, or a saved file.
 */
public class Wallpaper {

    public String link;
    public String name;

    // Required empty public constructor for mapping a database child
    public Wallpaper() {
    }

    public Wallpaper(String link, String name) {
        this.link = link;
        this.name = name;
    }
}
