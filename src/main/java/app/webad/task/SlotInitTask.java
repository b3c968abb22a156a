/*
 * Runs one of two setup steps chosen by kind: kind 0 loads an ad slot through a SlotLoader with
 * the given context and slot values, then records the context; any other kind registers a
 * JavaScript interface object on a WebViewBridge under a name.
 */
package app.webad.task;

import android.content.Context;
import android.util.Log;

import app.webview.bridge.JsInterfaceBridge;
import app.webview.bridge.WebViewBridge;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;

import java.util.HashMap;

public final class SlotInitTask implements Runnable {
	public final int kind;
	public final Object target;
	public final Object inner;
	public final Object extra;

	public SlotInitTask(int kind, Object target, Object inner, Object extra) {
		this.kind = kind;
		this.target = target;
		this.inner = inner;
		this.extra = extra;
	}

	@Override
	public void run() {
		switch (this.kind) {
			case 0: {
				SlotLoader loader = (SlotLoader) this.target;
				Context context = (Context) this.inner;
				loader.load(context, (MediationAdSlotValueSet) this.extra);
				AdapterThreads.record(context, SlotInitTask.class.getName());
				return;
			}
			default:
				Object object = this.inner;
				String name = (String) this.extra;
				WebViewBridge bridge = (WebViewBridge) this.target;
				try {
					if (bridge.javascriptInterfaces == null) {
						// The map is created lazily on first registration, so a bridge that never
						// registers one keeps it null.
						bridge.javascriptInterfaces = new HashMap();
					}
					JsInterfaceBridge jsInterface = new JsInterfaceBridge(object, name, bridge.interfaceContext, bridge);
					Log.d("WebViewImpl", "addJavascriptInterface for:" + bridge.hashCode() + ",  " + name + ", object:" + object);
					WebViewBridge.injectInterface(bridge, jsInterface, name);
					// The entry is written only after injection returns, and a repeated name
					// replaces its old entry; any throw ends the task quietly.
					bridge.javascriptInterfaces.put(name, jsInterface);
				} catch (Throwable ignored) {
					return;
				}
		}

	}
}
