package com.rsa.anime.wallpapers_4k;

import androidx.multidex.MultiDexApplication;

public class App extends MultiDexApplication {

    /**
     * This adds nothing of its own, but it must still call the MultiDexApplication superclass onCreate.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
