/*
 * Runs one of several unrelated jobs, chosen by taskType, on whatever thread executes it. The jobs
 * are showing a lite or interstitial ad on an activity, queueing a binder, setting a window's soft
 * input mode, forwarding an activity to a callback, applying a download listener or layout
 * algorithm to a WebViewBridge, dispatching a JavaScript bridge call, or posting JSON over HTTPS.
 * The payload field holds the object acted on and argument holds its input. Each branch casts both
 * to the types it expects, so a task built with the wrong pair throws ClassCastException unless
 * that branch catches it.
 */
package app.webad.task;

import android.app.Activity;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;

import app.webview.bridge.WebViewBridge;
import binder.BinderServiceConnection;
import callback.ActivityCallback;
import errors.JsBridgeErrors;
import jsbridge.BridgeException;
import jsbridge.CallHandler;
import jsbridge.JsBridge;
import logging.JsBridgeLog;
import model.Invocation;
import request.BridgeRequest;
import result.CallResult;
import ssl.SslHelper;
import streams.StreamUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

public final class BackgroundTask implements Runnable {

    public final int taskType;
    public Object argument;
    public final Object payload;

    /**
     * Stores param as payload, the object the job acts on, and context as argument, its input.
     */
    public BackgroundTask(int type, Object param, Object context) {
        this.taskType = type;
        this.payload = param;
        this.argument = context;
    }

    /**
     * Here param becomes argument and context becomes payload, the reverse of the constructor
     * above.
     */
    public BackgroundTask(int type, Object param, boolean flag, Object context) {
        this.taskType = type;
        this.argument = param;
        this.payload = context;
    }

    @Override
    public final void run() {
        int type = this.taskType;
        if (type == 0) {
            LiteAdWrapper wrapper = (LiteAdWrapper) this.payload;
            Object value = this.argument;
            // Type 0: the lite ad is shown before the activity and this class name are passed to
            // AdapterThreads.log.
            wrapper.showAd((Activity) value);
            Activity activity = (Activity) value;
            AdapterThreads.log(activity, BackgroundTask.class.getName());
        } else if (type == 1) {
            try {
                // Type 1: hands the binder to the connection's queue; a wrong cast or a failing
                // offer is swallowed, so the binder is simply dropped.
                System.currentTimeMillis();
                ((BinderServiceConnection) this.payload).binderQueue.offer((IBinder) this.argument);
            } catch (Throwable ignored) {
            }
        } else if (type == 2) {
            // Type 2: the payload is the soft input mode as an Integer; a null or mistyped payload
            // throws inside the try and is ignored.
            try {
                Activity activity = (Activity) this.argument;
                Window window = activity.getWindow();
                if (window != null) {
                    window.setSoftInputMode(((Integer) this.payload).intValue());
                }
            } catch (Exception ignored) {
            }
        } else if (type == 3) {
            ((ActivityCallback) this.payload).onActivity((Activity) this.argument);
        } else if (type == 5) {
            InterstitialAdHolder holder = (InterstitialAdHolder) this.payload;
            Activity activity = (Activity) this.argument;
            // Type 5 skips showing when the holder has no ad yet or the activity is finishing.
            if (holder.ad != null && !activity.isFinishing()) {
                holder.ad.show(activity);
            }
        } else if (type == 6) {
            Object listener = this.argument;
            try {
                WebViewBridge bridge = (WebViewBridge) this.payload;
                // The listener is stored on the bridge before being applied, so the bridge keeps
                // it even if applying it throws.
                bridge.downloadListener = (DownloadListener) listener;
                WebViewBridge.applyDownloadListener(bridge, bridge.downloadListener);
            } catch (Throwable ignored) {
            }
        } else if (type == 7) {
            WebSettings.LayoutAlgorithm algorithm = (WebSettings.LayoutAlgorithm) this.argument;
            try {
                WebViewBridge bridge = (WebViewBridge) this.payload;
                // Same order as type 6: the algorithm is recorded on the bridge first, then set on
                // its WebSettings.
                bridge.layoutAlgorithm = algorithm;
                bridge.getSettings().setLayoutAlgorithm(algorithm);
            } catch (Throwable ignored) {
            }
        } else if (type == 8) {
            // Type 8: argument is the raw JSON text of a call from the page, and payload is the
            // JsBridge that received it.
            String callPayload = (String) this.argument;
            JsBridgeLog.logDebug("Received call: " + callPayload);
            JsBridge bridge = (JsBridge) this.payload;
            Invocation invocation = null;
            try {
                JSONObject json = new JSONObject(callPayload);
                invocation = JsBridge.parseInvocation(bridge, json);
            } catch (Exception e) {
                JsBridgeLog.logError("Exception thrown while parsing function.", e);
            }
            if (invocation != null) {
                String namespace = invocation.namespace;
                String methodName = invocation.methodName;
                int protocolVersion = invocation.protocolVersion;
                // Only protocolVersion 1 with non-empty method and callback names is dispatched.
                // Everything else falls through to the error reply below, which carries the
                // invocation's own protocolVersion.
                if (protocolVersion == 1) {
                    if (!TextUtils.isEmpty(methodName)) {
                        String pageCallbackId = invocation.pageCallbackId;
                        if (!TextUtils.isEmpty(pageCallbackId)) {
                            // A page with no URL is recorded as an empty string, so request.url is
                            // never null.
                            String url = bridge.webView.getUrl();
                            if (url == null) {
                                url = "";
                            }
                            CallHandler handler;
                            // An empty namespace or the bridge's own namespace selects the default
                            // handler; any other name is looked up in the handlers map, and a miss
                            // gives a -4 error reply. Example: namespace "" uses defaultHandler,
                            // while namespace "foo" uses handlers.get("foo").
                            if (!TextUtils.equals(namespace, bridge.namespace) && !TextUtils.isEmpty(namespace)) {
                                handler = (CallHandler) bridge.handlers.get(namespace);
                            } else {
                                handler = bridge.defaultHandler;
                            }
                            if (handler == null) {
                                String msg = "Received call with unknown namespace, " + invocation;
                                if (JsBridgeLog.debugEnabled) {
                                    Log.w("JsBridge2", msg);
                                }
                                bridge.sendResponse(JsBridgeErrors.toErrorJson(new BridgeException(-4, "Namespace " + namespace + " unknown.")), invocation);
                                return;
                            }
                            BridgeRequest request = new BridgeRequest(4);
                            request.url = url;
                            try {
                                // The handler's result decides the reply: null means the function
                                // is not registered (a -2 error), a result with hasResponse sends
                                // its response string, and a result without one sends nothing
                                // here.
                                CallResult result = handler.handle(invocation, request);
                                if (result == null) {
                                    String msg = "Received call but not registered, " + invocation;
                                    if (JsBridgeLog.debugEnabled) {
                                        Log.w("JsBridge2", msg);
                                    }
                                    bridge.sendResponse(JsBridgeErrors.toErrorJson(new BridgeException(-2, "Function " + methodName + " is not registered.")), invocation);
                                    return;
                                }
                                if (result.hasResponse) {
                                    String response = (String) result.response;
                                    bridge.sendResponse(response, invocation);
                                    return;
                                }
                                return;
                            } catch (Exception e) {
                                String msg = "call finished with error, " + invocation;
                                if (JsBridgeLog.debugEnabled) {
                                    Log.w("JsBridge2", msg, e);
                                    Log.w("JsBridge2", "Stacktrace: " + Log.getStackTraceString(e));
                                }
                                bridge.sendResponse(JsBridgeErrors.toErrorJson(e), invocation);
                                return;
                            }
                        }
                    }
                }
            }
            // Reached only when a check above fails, since every dispatched path returns first.
            JsBridgeLog.logInfo("By pass invalid call: " + invocation);
            if (invocation != null) {
                String errorMsg = JsBridgeErrors.toErrorJson(new BridgeException(invocation.protocolVersion, "Failed to parse invocation."));
                bridge.sendResponse(errorMsg, invocation);
            }
        } else {
            // Any other taskType, including 4, posts argument as a JSON body to the HTTPS URL in
            // payload and only logs the outcome.
            String postData = (String) this.argument;
            String urlString = (String) this.payload;
            HttpsURLConnection conn = null;
            DataOutputStream writer = null;
            try {
                URL url = new URL(urlString);
                conn = (HttpsURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                // Waits at most 10 seconds to connect and 20 seconds for each read.
                conn.setReadTimeout(20000);
                conn.setConnectTimeout(10000);
                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.setUseCaches(false);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // Uses the socket factory SslHelper builds from its trust configuration instead of
                // the platform default.
                SSLSocketFactory sslFactory = SslHelper.createSocketFactory(SslHelper.trustConfig());
                conn.setSSLSocketFactory(sslFactory);
                conn.connect();
                writer = new DataOutputStream(conn.getOutputStream());
                writer.write(postData.getBytes(StandardCharsets.UTF_8));
                writer.flush();
                writer.close();
                int responseCode = conn.getResponseCode();
                // For a status of 400 or above getInputStream throws, so those responses end in
                // the catch block and are logged as upload errors.
                InputStream inputStream = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder responseBuffer = new StringBuilder();
                String line;
                // Lines are joined without their line breaks, and the body is logged only for
                // status 200.
                while ((line = reader.readLine()) != null) {
                    responseBuffer.append(line);
                }
                if (responseCode == 200) {
                    Log.d("TT_TOOLS", responseBuffer.toString());
                }
            } catch (Exception e) {
                Log.e("TT_TOOLS", "upload event error", e);
            } finally {
                // Disconnects on every path, failures included, and closes the writer quietly in
                // case writing threw before it was closed.
                if (conn != null) {
                    conn.disconnect();
                }
                StreamUtils.closeQuietly(writer);
            }
        }
    }
}
