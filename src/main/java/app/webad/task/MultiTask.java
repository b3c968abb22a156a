/*
 * Bundles unrelated deferred actions into one Runnable: kind picks a branch, and the untyped
 * target and inner fields are cast to whatever that branch expects, so callers must pair each kind
 * with matching object types. Branches show ads, post progress messages, drive a WebView, resume a
 * coroutine with a failure, or send a data report whose outcome is kept in a static field.
 */
package app.webad.task;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.adapter.InterstitialAdLoader;
import app.progress.ProgressTracker;
import app.script.JsResultCallback;
import app.security.SdkInitConfig;
import app.webview.bridge.DeferredWebView;
import app.webview.bridge.WebViewBridge;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

// Runs one of several deferred actions, selected by kind.
public final class MultiTask implements Runnable {
	public final int kind;
	public final Object target;
	/**
	 * Left null by the single-argument constructor.
	 */
	public Object inner;

	public MultiTask(int kind, Object target, Object inner) {
		this.kind = kind;
		this.target = target;
		this.inner = inner;
	}

	/**
	 * Always builds a kind 1 progress task; inner stays null, so the message it posts carries a
	 * null obj.
	 */
	public MultiTask(ProgressTracker tracker) {
		this.kind = 1;
		this.target = tracker;
	}

	/**
	 * Same fields as the first constructor in another order; target must be Serializable here,
	 * which a String script or a Throwable for kind 4 both are.
	 */
	public MultiTask(Object inner, Serializable target, int kind) {
		this.kind = kind;
		this.inner = inner;
		this.target = target;
	}

	@Override
	public void run() {
		switch(this.kind) {
			case 0: {
				InterstitialAdHolder holder = (InterstitialAdHolder) this.target;
				Activity activity = (Activity) this.inner;
				holder.show(activity);
				AdapterThreads.record(activity, MultiTask.class.getName());
				break;
			}
			case 1: {
				ProgressTracker tracker = (ProgressTracker) this.target;
				Handler handler = tracker.handler;
				// A what=1 message is sent only while progress is below 100; removeCallbacks then
				// drops any still-pending posts of this same task from the handler queue.
				if (tracker.getProgress() < 100) {
					Message message = new Message();
					message.what = 1;
					message.obj = (String) this.inner;
					handler.sendMessage(message);
					handler.removeCallbacks(this);
				}
				break;
			}
			case 2: {
				((WebView) this.inner).evaluateJavascript((String) this.target, new JsResultCallback());
				break;
			}
			case 3: {
				InterstitialAdLoader holder = (InterstitialAdLoader) this.target;
				Activity activity = (Activity) this.inner;
				if (holder.interstitialAd != null) {
					// Sound is enabled exactly when the holder is not muted.
					holder.interstitialAd.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().videoSoundEnable(!holder.isMuted()).build());
				}
				break;
			}
			case 4: {
				Continuation call = (Continuation) this.inner;
				// intercepted() yields the continuation wrapped by its dispatcher, so the failure
				// is delivered on the coroutine's own dispatcher and the suspended call rethrows
				// the Throwable held in target.
				IntrinsicsKt.intercepted(call).resumeWith(ResultKt.createFailure((Throwable) this.target));
				break;
			}
			case 5: {
				RewardVideoAdHolder holder = (RewardVideoAdHolder) this.target;
				Activity activity = (Activity) this.inner;
				if (holder.ad != null) {
					// Under server bidding the ad's own eCPM is set back as its bid price before
					// the ad is shown.
					if (holder.slotConfig.isServerBidding()) {
						holder.ad.setBidECPM(holder.ad.getECPM());
					}
					holder.ad.showAD(activity);
				}
				break;
			}
			case 6: {
				System.out.println("pxr --do post loadurl  +" + (String) this.inner + ","
					+ ((DeferredWebView) this.target).webView);
				// While the wrapped WebView is still null the URL is dropped without error.
				if (((DeferredWebView) this.target).webView != null) {
					((DeferredWebView) this.target).webView.loadUrl((String) this.inner);
				}
				break;
			}
			case 7: {
				if (((DeferredWebView) this.target).webView != null) {
					((DeferredWebView) this.target).webView.setWebViewClient((WebViewClient) this.inner);
				}
				break;
			}
			case 8: {
				try {
					WebViewBridge bridge = (WebViewBridge) this.target;
					bridge.chromeClient = (WebChromeClient) this.inner;
					// The client is stored on the bridge before it is applied; any throw ends the
					// task quietly.
					WebViewBridge.applyChromeClient(bridge, bridge.chromeClient);
				} catch (Throwable ignored) {
					return;
				}
				break;
			}
			case 9: {
				try {
					((WebViewBridge) this.target).getSettings().setUserAgentString((String) this.inner);
				} catch (Throwable ignored) {
					return;
				}
				break;
			}
			default:
				try {
					// The outcome lands in the static SdkInitConfig.reportResult, so other code
					// sees whichever run finished last.
					SdkInitConfig.reportResult = ((DataReportService) ((SdkInitConfig) this.target).reportService).reportData(
						(DataReportRequest) this.inner);
					Log.d("APSecuritySdk", "rpc success");
				} catch (Throwable th) {
					// On failure a result with success false is stored, with the full stack trace
					// in resultCode; the same trace is also logged.
					SdkInitConfig.reportResult = new DataReportResult();
					SdkInitConfig.reportResult.success = false;
					StringWriter stringWriter = new StringWriter();
					PrintWriter printWriter = new PrintWriter(stringWriter);
					th.printStackTrace(printWriter);
					SdkInitConfig.reportResult.resultCode = "static data rpc upload error, " + stringWriter.toString();
					StringWriter stringWriter2 = new StringWriter();
					PrintWriter printWriter2 = new PrintWriter(stringWriter2);
					th.printStackTrace(printWriter2);
					Log.d("APSecuritySdk", "rpc failed:" + stringWriter2.toString());
				}
		}
	}
}
