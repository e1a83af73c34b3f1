package android.app.wallpaper;

/** Placeholder for the API 36 class that Robolectric 4.18.1's ShadowWallpaperManager names; unused at SDK 35. */
public final class WallpaperDescription {
    private WallpaperDescription() {}
}
