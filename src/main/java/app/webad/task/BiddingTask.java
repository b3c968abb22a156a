package app.webad.task;

/**
 * Sends the loss notice of a GdtUnifiedNativeAd with its reason on another thread.
 */
public final class BiddingTask implements Runnable {
    public final GdtUnifiedNativeAd owner;
    public final int reason;
    public final int kind;

    public BiddingTask(GdtUnifiedNativeAd owner, int reason, int kind) {
        this.owner = owner;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (owner.nativeAdData != null) {
            owner.nativeAdData.sendLossNotification(0, reason, null);
        }
    }
}
