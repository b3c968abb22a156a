package com.czhj.sdk.common.utils;

/**
 * Stand-in for the Sigmob ad SDK (kept under the names the callers use), which cannot be had: only
 * the members this app calls. The image loader.
 */
public class ImageManager {
    /** Hears the result of an image load. */
    public interface BitmapLoadedListener {
        void onBitmapLoadFailed();
    }
}
