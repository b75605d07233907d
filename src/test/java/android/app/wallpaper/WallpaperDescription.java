package android.app.wallpaper;

/**
 * Lets Robolectric 4.18.1 load its WallpaperManager shadow on SDK 35: the shadow's methods name
 * this SDK 36 class, which SDK 35 lacks. Nothing here runs.
 */
public final class WallpaperDescription {
}
