package app.webad.task;

import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * A GDT banner of the adapter, with its price.
 */
public class BannerAdHolder {
    public UnifiedBannerView bannerView;
    public double cpm;

    public double getCpm() {
        return cpm;
    }
}
