/*
 * Performs a cleanup or bidding action on a held banner view, chosen by kind.
 */
package app.webad.task;

import com.qq.e.ads.banner2.UnifiedBannerView;

public final class BannerCleanupTask implements Runnable {
	public final int kind;
	public final BannerAdHolder holder;

	public BannerCleanupTask(BannerAdHolder holder, int kind) {
		this.kind = kind;
		this.holder = holder;
	}

	@Override
	public void run() {
		switch (this.kind) {
			case 0:
				UnifiedBannerView bannerView = this.holder.bannerView;
				if (bannerView != null) {
					bannerView.destroy();
					break;
				}
				break;
			default:
				BannerAdHolder banner = this.holder;
				// sendWinNotification takes an int price, so the holder's CPM is narrowed by a
				// cast before it is sent.
				banner.bannerView.sendWinNotification((int) banner.getCpm());
				break;
		}
	}
}
