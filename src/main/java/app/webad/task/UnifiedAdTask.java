package app.webad.task;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * A call on the native ad of a GdtUnifiedNativeAd, run on another thread: 0 resume, 1 pause,
 * 2 destroy, 3 pause download, 4 resume download, 5 win notice, 6 negative feedback.
 */
public final class UnifiedAdTask implements Runnable {
    public final GdtUnifiedNativeAd owner;
    public final int mode;

    public UnifiedAdTask(GdtUnifiedNativeAd owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void run() {
        NativeUnifiedADData data = owner.nativeAdData;
        if (data == null) {
            return;
        }
        switch (mode) {
            case 0:
                data.resume();
                break;
            case 1:
                data.pauseVideo();
                break;
            case 2:
                owner.nativeAdData = null;
                break;
            case 3:
                data.pauseAppDownload();
                break;
            case 4:
                data.resumeAppDownload();
                break;
            case 5:
                data.sendWinNotification((int) owner.getCpm());
                break;
            default:
                data.negativeFeedback();
                break;
        }
    }
}
