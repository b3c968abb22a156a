/*
 * Answers a query about a held interstitial ad: kind 0 gives a status code, 2 for a present, valid
 * ad and 4 otherwise, while any other kind gives its request id.
 */
package app.webad.task;

import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class AdStatusCallable implements Callable {
	public final int kind;
	public final InterstitialAdHolder holder;

	public AdStatusCallable(InterstitialAdHolder holder, int kind) {
		this.kind = kind;
		this.holder = holder;
	}

	@Override
	public Object call() {
		switch (this.kind) {
			case 0:
				LiteAbstractAD ad = this.holder.interstitialAd;
				if (ad != null && ad.isValid()) {
					return 2;
				}
				return 4;
			default:
				InterstitialAdHolder slot = this.holder;
				try {
					LiteAbstractAD slotAd = slot.interstitialAd;
					if (slotAd != null) {
						// A throw from the extras lookup becomes null rather than escaping call().
						Object requestId = slotAd.getExtraInfo().get("request_id");
						return requestId != null ? requestId.toString() : null;
					}
				} catch (Throwable ignored) {
					return null;
				}
				return null;
		}

	}
}
