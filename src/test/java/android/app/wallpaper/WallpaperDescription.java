package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric 4.18.1's wallpaper shadow refers to this class, which SDK 35's
 * android-all lacks. An empty class of the name lets WallpaperManager load under Robolectric.
 */
public class WallpaperDescription {
}
