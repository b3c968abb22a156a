/*
 * Performs a cleanup or bidding action on a held interstitial ad, chosen by kind.
 */
package app.webad.task;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public final class InterstitialCleanupTask implements Runnable {
	public final int kind;
	public final InterstitialAdHolder holder;

	public InterstitialCleanupTask(InterstitialAdHolder holder, int kind) {
		this.kind = kind;
		this.holder = holder;
	}

	@Override
	public void run() {
		switch (this.kind) {
			case 0:
				InterstitialAdHolder slot = this.holder;
				UnifiedInterstitialAD ad = slot.interstitialAd;
				if (ad != null) {
					ad.destroy();
					// Clearing the field after destroy makes a rerun skip the destroy and lets the
					// status query report the slot as empty (code 4).
					slot.interstitialAd = null;
				}
				break;
			default:
				InterstitialAdHolder winner = this.holder;
				winner.interstitialAd.sendWinNotification((int) winner.getCpm());
				break;
		}
	}
}
