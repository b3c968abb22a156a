/*
 * Answers a query about a held banner view: kind 0 returns status code 2 for a present, valid view
 * and 4 otherwise; any other kind returns the view's request_id extra as a string.
 */
package app.webad.task;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.concurrent.Callable;

public final class BannerStatusCallable implements Callable {
	public final int kind;
	public final BannerAdHolder holder;

	public BannerStatusCallable(BannerAdHolder holder, int kind) {
		this.kind = kind;
		this.holder = holder;
	}

	@Override
	public Object call() {
		switch (this.kind) {
			case 0:
				UnifiedBannerView bannerView = this.holder.bannerView;
				if (bannerView != null && bannerView.isValid()) {
					return 2;
				}
				return 4;
			default:
				BannerAdHolder banner = this.holder;
				try {
					UnifiedBannerView view = banner.bannerView;
					if (view != null) {
						// Any throw while reading the extras is swallowed and yields null.
						Object requestId = view.getExtraInfo().get("request_id");
						return requestId != null ? requestId.toString() : null;
					}
				} catch (Throwable ignored) {
					return null;
				}
				return null;
		}

	}
}
