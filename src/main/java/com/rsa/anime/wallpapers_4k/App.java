package com.rsa.anime.wallpapers_4k;

import b.q.b_2;

public class App extends b_2 {

    /**
     * This adds nothing of its own, but it must still call the b_2 superclass onCreate.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
