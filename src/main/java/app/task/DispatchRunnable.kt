/*
 * Wraps a target object and a kind number in a Runnable whose run method casts the target and
 * carries out that kind's action. The actions include showing a toast, releasing ad loaders,
 * finishing activities, waiting for and starting the tools log, and zipping logs to upload them
 * with feedback. Instances share no state with each other; each branch works on its own target
 * plus static holders such as ToastUtils, ToolsLog and ToolsProvider. Kinds 9 and 12 sleep or do
 * file and network work, so they block whatever thread runs them. The view and toast kinds change
 * views.
 */
package app.task

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.provider.Settings
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import app.actions.ToastCancelAction
import app.adapter.BannerAdLoader
import app.adapter.DrawAdLoader
import app.adapter.FeedAdLoader
import app.adapter.FullVideoAdLoader
import app.adapter.NativeAdLoader
import app.adapter.InterstitialAdLoader
import app.adapter.RewardVideoAdLoader
import app.adapter.SplashAdLoader
import app.common.ToolsLog
import app.download.DownloadController
import app.feedback.FeedBackClickListener
import app.sdk.LogUploadCallback
import app.starter.LogUploadForm
import app.toast.MainThread
import app.toast.SystemToast
import app.toast.ToastImpl
import app.toast.ToastUtils
import app.toast.WindowToast
import app.tools.CollectionUtils
import util.ToolUtils
import app.transition.AppContextHolder
import app.ui.ActivityFinisher
import app.webad.task.RewardVideoAdHolder
import com.alipay.sdk.app.PayResultActivity
import com.baidu.oauth.sdkbqt.view.WebViewActivity
import com.lorradex.cb.Downloader
import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoActivity
import com.bytedance.tools.ToolsProvider
import com.bytedance.tools.ui.FeedBackActivity
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.KsRewardVideoAd
import com.mirezo.wuhengplay.R
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.net.URL
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import java.net.HttpURLConnection
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs one of several unrelated actions picked by kind, with target cast to the type that kind
 * expects. A target of any other type throws ClassCastException. Any other kind (3, or above 22)
 * finishes target as an Activity.
 */
class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {
    /**
     * Shortcut for the toast action: the message becomes the target and kind is fixed at 6, so run
     * shows it as a toast.
     */
    constructor(message: CharSequence?) : this(message, 6) {
        // Touches ToastUtils so that it is initialised before the toast is shown
        ToastUtils.DEFAULT
    }

    override fun run() {
        // Each branch casts target itself, so the caller must pair each kind with the matching
        // type; a wrong type throws at the cast before that branch does any work.
        when (kind) {
            0 -> {
                val page = (target as LandingPageListener).activity
                val webView = page.g
                // While g is null the branch does nothing.
                if (webView != null) {
                    webView.loadUrl(page.e_3)
                }
            }

            1 -> {
                val task = target as DownloadController
                // Resumes the transfer whose id is in the controller's downloadInfo, using the
                // downloader instance for the controller's context.
                Downloader.getInstance(task.context).resume(task.downloadInfo.id)
            }

            2 -> {
                val activity = target as TTFullScreenVideoActivity
                if (!activity.b.getAndSet(true)) {
                    com.lorradex.xf.c.d().d(activity.kn_2, activity.o.toString())
                }
            }

            4 -> {
                // Both casts must hold. The branch hides the error view and then asks c_3 to
                // reload.
                val holder = target as LoginRetryListener
                (holder.errorView as View).visibility = View.INVISIBLE
                (holder.webViewActivity as WebViewActivity).c_3.reload()
            }

            5 -> {
                (target as PayResultActivity).finish()
            }

            6 -> {
                // Target may be null here; TextView shows a null text as empty.
                val message = target as CharSequence?
                MainThread.post(ToastCancelAction(2))
                val toast = ToastUtils.DEFAULT
                var impl: ToastImpl
                // A window-based toast is used when notifications are off for the app or the
                // overlay permission is granted; otherwise the system toast wrapper is used.
                if (!NotificationManagerCompat.from(AppContextHolder.getAppContext()).areNotificationsEnabled() ||
                    Settings.canDrawOverlays(AppContextHolder.getAppContext())
                ) {
                    val version = Build.VERSION.SDK_INT
                    // Worked cases: API 24 takes TYPE_TOAST whatever the permission. API 26 with
                    // overlay permission takes TYPE_APPLICATION_OVERLAY, and API 25 with it takes
                    // TYPE_PHONE. API 25 or higher without it, where notifications must be off,
                    // falls to the ToastUtils-based window toast.
                    impl = if (version < Build.VERSION_CODES.N_MR1) {
                        WindowToast(WindowManager.LayoutParams.TYPE_TOAST)
                    } else if (Settings.canDrawOverlays(AppContextHolder.getAppContext())) {
                        // From Android O, apps must use TYPE_APPLICATION_OVERLAY for overlay
                        // windows instead of TYPE_PHONE, and that type exists only from that
                        // level.
                        if (version >= Build.VERSION_CODES.O) {
                            WindowToast(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                        } else {
                            WindowToast(WindowManager.LayoutParams.TYPE_PHONE)
                        }
                    } else {
                        WindowToast(toast, 0)
                    }
                } else {
                    impl = SystemToast(toast)
                }
                // Only a weak reference is kept, so remembering the latest toast does not keep its
                // window or views alive.
                ToastUtils.lastToastRef = WeakReference(impl)
                // The four icon slots are read by index: 0 is left, 1 top, 2 right and 3 bottom,
                // matching the view ids used below.
                val icons = impl.utils.icons
                val theme = "dark"
                // Because theme is the non-null literal, this test comes down to whether any icon
                // slot is set. With an icon, the custom layout is inflated; with none, the toast's
                // own view is reused.
                if (theme == null || "light" == null || icons[0] != null || icons[1] != null || icons[2] != null || icons[3] != null) {
                    val inflate = (AppContextHolder.getAppContext()
                        .getSystemService("layout_inflater") as LayoutInflater).inflate(R.layout.utils_toast_view, null)
                    // The layout must contain a TextView with android.R.id.message; the non-null
                    // assertion throws otherwise.
                    val messageView = inflate.findViewById<TextView>(android.R.id.message)!!
                    if (theme == null) {
                        (inflate.background.mutate() as GradientDrawable).setColor(Color.parseColor("#BB000000"))
                        messageView.setTextColor(-0x1)
                    }
                    messageView.text = message
                    // Each set icon becomes the background of its slot view, which is then made
                    // visible. Unset slots keep the visibility the layout gives them.
                    if (icons[0] != null) {
                        val iconView = inflate.findViewById<View>(R.id.utvLeftIconView)!!
                        ViewCompat.setBackground(iconView, icons[0])
                        iconView.visibility = View.VISIBLE
                    }
                    if (icons[1] != null) {
                        val iconView = inflate.findViewById<View>(R.id.utvTopIconView)!!
                        ViewCompat.setBackground(iconView, icons[1])
                        iconView.visibility = View.VISIBLE
                    }
                    if (icons[2] != null) {
                        val iconView = inflate.findViewById<View>(R.id.utvRightIconView)!!
                        ViewCompat.setBackground(iconView, icons[2])
                        iconView.visibility = View.VISIBLE
                    }
                    if (icons[3] != null) {
                        val iconView = inflate.findViewById<View>(R.id.utvBottomIconView)!!
                        ViewCompat.setBackground(iconView, icons[3])
                        iconView.visibility = View.VISIBLE
                    }
                    val view = inflate
                    // The new view is stored on impl and set on its toast before updateView runs,
                    // so that call sees the inflated layout.
                    impl.toastView = view
                    impl.toast.setView(view)
                    impl.updateView()
                } else {
                    // Keeps the toast's current view when it has a message TextView. The shared
                    // layout is inflated only when that view is missing or lacks that id.
                    impl.toastView = impl.toast.view
                    if (impl.toastView == null || impl.toastView.findViewById<View?>(android.R.id.message) == null) {
                        impl.toastView = (AppContextHolder.getAppContext()
                            .getSystemService("layout_inflater") as LayoutInflater).inflate(R.layout.utils_toast_view, null)
                        impl.toast.setView(impl.toastView)
                    }
                    (impl.toastView.findViewById<TextView>(android.R.id.message))!!.text = message
                    impl.updateView()
                }
                // The toast is shown last, after the text and any icons are in place.
                impl.show()
            }

            7 -> {
                (target as WindowToast).dismiss()
            }

            8 -> {
                (target as WindowToast).dismiss()
            }

            9 -> {
                try {
                    // Blocks the running thread for a minute before the first check and then for
                    // five seconds per poll, so running this kind on the main thread would freeze
                    // the UI for that long.
                    Thread.sleep(60000L)
                } catch (e: InterruptedException) {
                    // An interrupt is only logged, so the wait goes on into the polling loop;
                    // catching it leaves the thread's interrupt flag cleared.
                    Log.w("TT_TOOLS", e)
                }
                // Waits until the provider's context is ready, checking every five seconds
                while (true) {
                    val provider = target as ToolsProvider
                    val appContext = ToolsProvider.a
                    // The loop has no limit: while the context is not ready, this thread keeps
                    // polling.
                    if (CollectionUtils.isReady(provider.context)) {
                        break
                    }
                    try {
                        Thread.sleep(5000L)
                    } catch (e: InterruptedException) {
                        Log.w("TT_TOOLS", e)
                    }
                }
                val provider = target as ToolsProvider
                try {
                    // Init runs only while initialized is false, so a run after an earlier success
                    // goes straight to the plugin lookup.
                    if (!ToolsLog.initialized) {
                        ToolsLog.initialized = ToolsLog.init(provider.context)
                    }
                    if (ToolsLog.initialized) {
                        try {
                            // A failing plugin lookup is logged and does not undo the successful
                            // log init.
                            val pluginApplicationInfo = ToolUtils.getPlugin("com.byted.pangle")
                            if (pluginApplicationInfo != null) {
                                val mClassLoaderField = pluginApplicationInfo.javaClass.getField("mClassLoader")
                                val classLoader = mClassLoaderField[pluginApplicationInfo] as ClassLoader
                            }
                        } catch (e: Exception) {
                            Log.w("TT_TOOLS", e)
                        }
                        ToolsLog.initialized = true
                        Log.w("TT_TOOLS", "init tool log success!")
                    } else {
                        Log.w("TT_TOOLS", "init clog failed")
                    }
                } catch (e: Exception) {
                    // Any exception from init clears the flag, so the next run of this kind tries
                    // init again.
                    ToolsLog.initialized = false
                    Log.w("TT_TOOLS", e)
                }
                // This is logged whether init worked or not.
                Log.d("TT_TOOLS", "init tool finished!")
            }

            10 -> {
                (target as ActivityFinisher).activity.finish()
            }

            11 -> {
                (target as View).isEnabled = true
            }

            12 -> {
                // Both casts must hold: the listener's activity has to be a FeedBackActivity.
                val activity = (target as FeedBackClickListener).activity as FeedBackActivity
                val code = FeedBackActivity.e_3
                // This uuid names the zip, is sent as recordId and is given to the callback, so
                // the file, the server record and the callback share one id.
                val uuid = UUID.randomUUID().toString()
                val feedBackCallback = LogUploadCallback(18, activity, false, uuid)
                val editText = activity.a
                val text: Editable? = editText?.text
                // A missing edit text or empty text gives an empty message; the upload still goes
                // ahead if the zip is made.
                var str = if (text != null) text.toString() else ""
                val logPath = ToolsLog.logDir
                val zipFileName = uuid + ".zip"
                var logZipFile: File? = null
                val zipOutputStream: ZipOutputStream?
                try {
                    val logFilesDir = File(logPath)
                    // The zip is written in the log directory's parent, not inside the directory,
                    // so it is not among the files it zips. For example, logs in a folder named
                    // log under tools give tools/<uuid>.zip.
                    logZipFile = File(logFilesDir.parentFile, zipFileName)
                    // A missing log directory means no stream and no zip, which ends in the "zip
                    // file failed!" callback.
                    if (logFilesDir.exists() && logFilesDir.isDirectory) {
                        zipOutputStream = ZipOutputStream(FileOutputStream(logZipFile))
                    } else {
                        zipOutputStream = null
                        // No zip is written, so nothing is uploaded.
                        logZipFile = null
                    }

                    if (zipOutputStream != null) {
                        try {
                            val logFiles = logFilesDir.listFiles()!!
                            for (file in logFiles) {
                                // Each direct child of the log directory becomes one entry named
                                // by its bare file name.
                                zipOutputStream.putNextEntry(ZipEntry(file.name))
                                ToolUtils.writeFile(zipOutputStream, file)
                                zipOutputStream.closeEntry()
                            }
                            zipOutputStream.flush()
                        } catch (e: IOException) {
                            Log.w("TT_TOOLS", e)
                            // A zip missing some logs is not sent, so the log directory is kept.
                            logZipFile = null
                        } finally {
                            // Closing the stream writes the zip's central directory, which flush
                            // alone does not, so this has to happen before the file is uploaded
                            // below.
                            ToolUtils.closeQuietly(zipOutputStream)
                        }
                    }
                } catch (e: IOException) {
                    Log.w("TT_TOOLS", e)
                }

                if (logZipFile != null) {
                    try {
                        // The text sent becomes a JSON string of app and device details plus the
                        // typed text and recordId, wrapped by CollectionUtils. If building the
                        // JSON fails, str stays the plain typed text.
                        val info = JSONObject()
                        info.putOpt("app_name", ToolsProvider.a.packageName)
                        info.putOpt("app_id", ToolsLog.getInfo(2))
                        info.putOpt("device", ToolsLog.getInfo(3))
                        info.putOpt("os_api", Build.VERSION.SDK_INT)
                        info.putOpt("os_version", Build.VERSION.RELEASE)
                        info.putOpt("manufacturer", Build.MANUFACTURER)
                        info.putOpt("imei", ToolsLog.getInfo(6))
                        info.putOpt("oaid", ToolsLog.getInfo(7))
                        info.putOpt("android_id", ToolsLog.getInfo(9))
                        info.putOpt("did", ToolUtils.getDeviceId(ToolsProvider.a, 16))
                        info.putOpt("sdk_version", ToolUtils.getPluginVersion("com.byted.pangle"))
                        info.putOpt("sdk_api_version", ToolUtils.getPluginVersion("com.byted.pangle"))
                        info.putOpt("live_sdk_version", ToolUtils.getPluginVersion("com.byted.live.lite"))
                        info.putOpt("live_sdk_api_version", ToolUtils.getLiveSdkApiVersion())
                        info.putOpt("msg", str)
                        info.putOpt("recordId", uuid)
                        str = CollectionUtils.wrapParams(info).toString()
                    } catch (e: JSONException) {
                        Log.w("TT_TOOLS", e)
                    }
                    var httpsURLConnection: HttpURLConnection? = null
                    var dataOutputStream: DataOutputStream? = null
                    try {
                        val url =
                            activity.getString(R.string.tools_log_upload_url)
                        httpsURLConnection = URL(url).openConnection() as HttpURLConnection
                        httpsURLConnection.requestMethod = "POST"
                        // The read timeout is 20 seconds and the connect timeout 10 seconds, so a
                        // stalled server ends in the catch below.
                        httpsURLConnection.readTimeout = 20000
                        httpsURLConnection.connectTimeout = 10000
                        httpsURLConnection.doOutput = true
                        httpsURLConnection.doInput = true
                        httpsURLConnection.useCaches = false

                        // A second random UUID serves as the multipart boundary, separate from the
                        // record id, so it is unlikely to appear in the zip bytes or the message.
                        val uuidStr = UUID.randomUUID().toString()
                        httpsURLConnection.setRequestProperty("Connection", "Keep-Alive")
                        httpsURLConnection.setRequestProperty(
                            "Content-Type",
                            "multipart/form-data;boundary=$uuidStr"
                        )
                        httpsURLConnection.connect()
                        dataOutputStream = DataOutputStream(httpsURLConnection.outputStream)
                        // The file part starts with the boundary line, then its headers and a
                        // blank line, and after that the raw zip bytes followed by CRLF. For
                        // example, boundary b gives "--b" and a filename of <uuid>.zip, with
                        // Content-Length set to the zip's size in bytes.
                        dataOutputStream.writeBytes(
                            "--" + uuidStr + "\r\n" +
                                "Content-Disposition: form-data; name=\"logFile\"; filename=\"" + logZipFile.name + "\"\r\n" +
                                "Content-Type: multipart/form-data\r\n" +
                                "Content-Length: " + logZipFile.length() + "\r\n\r\n"
                        )
                        dataOutputStream.flush()
                        ToolUtils.writeFile(dataOutputStream, logZipFile)
                        dataOutputStream.writeBytes("\r\n")
                        val params = LogUploadForm.buildFormParams(str, uuidStr)
                        // The message may be any text, so it goes as UTF-8.
                        dataOutputStream.write(params.toString().toByteArray())
                        // The closing delimiter is the boundary with two trailing dashes, which
                        // ends the multipart body.
                        dataOutputStream.writeBytes("--" + uuidStr + "--\r\n")
                        dataOutputStream.flush()
                        // Closing ends the request body before the response is read.
                        dataOutputStream.close()

                        val responseCode = httpsURLConnection.responseCode
                        // For codes of 400 and above, HttpURLConnection throws when inputStream is
                        // read. Those responses reach the catch and report -1 with the exception
                        // message instead of the code.
                        val inputStream = httpsURLConnection.inputStream
                        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                        val stringBuilder = StringBuilder()
                        while (true) {
                            val line = bufferedReader.readLine()
                            if (line == null) {
                                break
                            }
                            stringBuilder.append(line)
                        }
                        // Only HTTP 200 counts as success. The zip and the whole log directory are
                        // then deleted, so the same logs are not sent again. Any other code keeps
                        // them and reports the code and body.
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            feedBackCallback.onSuccess(stringBuilder.toString())
                            logZipFile.delete()
                            ToolUtils.deleteFile(File(ToolsLog.logDir))
                        } else {
                            feedBackCallback.onFailure(responseCode, stringBuilder.toString())
                        }
                    } catch (e: Exception) {
                        Log.w("TT_TOOLS", e)
                        // A failure while connecting, writing or reading reports code -1 with the
                        // exception text, which may be null.
                        feedBackCallback.onFailure(-1, e.message)
                    } finally {
                        // Disconnect and the quiet close run on every path, including success.
                        if (httpsURLConnection != null) {
                            httpsURLConnection.disconnect()
                        }
                        ToolUtils.closeQuietly(dataOutputStream)
                    }
                } else {
                    // Reached when the log directory is missing or zipping failed.
                    feedBackCallback.onFailure(-1, "zip file failed!")
                }
            }

            13 -> {
                val holder = target as DrawAdLoader
                // Needs both the ad and a context still held by the weak reference. If either is
                // gone, nothing renders and no success is reported.
                if (holder.drawAd != null) {
                    val context = holder.contextRef.get() as Context?
                    if (context != null) {
                        holder.drawView = holder.drawAd!!.getDrawView(context)
                        // Success is reported with the stored ad size after drawView is assigned,
                        // so listeners can read the new view.
                        holder.notifyRenderSuccess(holder.adSize.width, holder.adSize.height)
                    }
                }
            }

            14 -> {
                (target as BannerAdLoader).release()
            }

            15 -> {
                (target as FeedAdLoader).release()
            }

            16 -> {
                val holder = target as NativeAdLoader
                if (holder.nativeAd != null) {
                    // The null is typed so the call resolves to the listener setter. Clearing the
                    // listener before dropping the ad stops callbacks into this loader.
                    holder.nativeAd!!.setVideoPlayListener(null as KsNativeAd.VideoPlayListener?)
                    holder.nativeAd = null
                }
            }

            17 -> {
                val holder = target as FullVideoAdLoader
                // Logged on every run of this kind, even when there is no ad to release.
                MediationApiLog.i("TMe", "ks_KsFullVideoLoader onDestroy")
                if (holder.fullScreenVideoAd != null) {
                    // Same order as the native case: the listener is cleared first, then the
                    // reference is dropped.
                    holder.fullScreenVideoAd!!.setFullScreenVideoAdInteractionListener(null as KsFullScreenVideoAd.FullScreenVideoAdInteractionListener?)
                    holder.fullScreenVideoAd = null
                }
            }

            18 -> {
                (target as SplashAdLoader).release()
            }

            19 -> {
                val holder = target as InterstitialAdLoader
                if (holder.interstitialAd != null) {
                    // The listener is cleared before the interstitial reference is nulled, so a
                    // repeated run finds null and skips.
                    holder.interstitialAd!!.setAdInteractionListener(null as KsInterstitialAd.AdInteractionListener?)
                    holder.interstitialAd = null
                }
            }

            20 -> {
                val holder = target as RewardVideoAdLoader
                if (holder.rewardVideoAd != null) {
                    // The listener is cleared, then the reward ad is dropped. A second run of this
                    // kind does nothing.
                    holder.rewardVideoAd!!.setRewardAdInteractionListener(null as KsRewardVideoAd.RewardAdInteractionListener?)
                    holder.rewardVideoAd = null
                }
            }

            21 -> {
                val holder = target as RewardVideoAdHolder
                // The holder's cpm is converted with toInt before being passed to the ad's win
                // notification.
                holder.ad.sendWinNotification(holder.cpm.toInt())
            }

            22 -> {
                try {
                    // Exceptions from the upload callback are logged and do not escape this
                    // runnable.
                    LogUploadCallback.execute(target as LogUploadCallback)
                } catch (e3: Exception) {
                    Log.w("TT_TOOLS", e3)
                }
            }

            else -> {
                (target as Activity).finish()
            }
        }
    }
}
