package app.webad.task;

import android.view.ViewTreeObserver;

/**
 * Watches the layout of a GdtUnifiedNativeAd's media view; once it has a size the native ad's
 * video is resumed and the listener removed.
 */
public final class MediaLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GdtUnifiedNativeAd owner;

    public MediaLayoutListener(GdtUnifiedNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        if (owner.mediaView != null && owner.mediaView.getWidth() > 0) {
            owner.mediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (owner.nativeAdData != null) {
                owner.nativeAdData.resume();
            }
        }
    }
}
