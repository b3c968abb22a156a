/*
 * Runs one of three suspend jobs chosen by kind. The secondary constructors fill seven untyped
 * slots in kind-specific order, and run() casts them back. Kind 0 clears a selection and reloads
 * the file list. Kind 1 inserts a MediaStore entry, copies a file's bytes into it and returns the
 * byte count, or throws if that fails. Any other kind loads a splash ad once a container is
 * present, showing is allowed and no ad has been shown yet. CoroutineTask runs kind 1 inside
 * Dispatchers.IO.
 */
package app.ui

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.callback.AdCallback
import com.mirezo.wuhengplay.data.model.FileEntry
import com.mirezo.wuhengplay.feature.main.DataStoreViewModel
import java.io.File
import java.io.FileInputStream
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope

/**
 * The primary constructor performs no checks, so wrongly ordered slots surface only as cast
 * failures inside run().
 */
open class StartupAdTask
  constructor(
    private val kind: Int,
    private val result: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?
  ) {

  // Kind 0 clears selectedFileState and reloads the file list at pathState.
  constructor(
    selectedFileState: MutableState<*>,
    pathState: MutableState<*>,
    scope: CoroutineScope,
    filesState: MutableState<*>,
    logger: FileViewModel,
    listLoading: MutableState<*>
  ) : this(0, selectedFileState, pathState, filesState, listLoading, scope, logger)

  // Kind 1 leaves result null and puts context in first, collectionUri in second, file in third,
  // mimeType in fourth and relativePath in fifth.
  constructor(
    context: Context,
    collectionUri: Uri,
    file: File,
    mimeType: String,
    relativePath: String
  ) : this(1, null, context, collectionUri, file, mimeType, relativePath)

  // Kind 2 stores splashContainer in result and context in third. run() casts context to Activity,
  // so a plain Context will fail.
  constructor(
    context: Context,
    splashContainer: MutableState<*>,
    canShow: MutableState<*>,
    shown: MutableState<*>,
    viewModel: DataStoreViewModel,
    navController: NavController
  ) : this(2, splashContainer, canShow, shown, context, viewModel, navController)

  // The return type is Any? because kind 1 yields the copied byte count as a Long, while the other
  // kinds yield Unit.
  public suspend fun run(): Any? {
    when (kind) { 
      0 -> {
        (result as androidx.compose.runtime.MutableState<Any?>).value = null
        val scope: kotlinx.coroutines.CoroutineScope = fourth as kotlinx.coroutines.CoroutineScope
        val filesState: androidx.compose.runtime.MutableState<*> = second as androidx.compose.runtime.MutableState<*>
        val logger: FileViewModel = fifth as FileViewModel
        val listLoading: androidx.compose.runtime.MutableState<*> = third as androidx.compose.runtime.MutableState<*>
        val currentPath: String = (first as androidx.compose.runtime.MutableState<*>).value as String
        CategoryScreen.loadFiles(scope, filesState as MutableState<List<FileEntry>>, logger, listLoading as MutableState<Boolean>, currentPath)
        return Unit
      }
      1 -> {
        val context: android.content.Context = first as android.content.Context
        val values: android.content.ContentValues = ContentValues()
        val exportFile: java.io.File = third as java.io.File
        val mimeType: String = fourth as String
        val relativePath: String = fifth as String
        // The keys are the MediaStore column names for display name and MIME type. The display
        // name comes from the source file.
        values.put("_display_name", exportFile.getName())
        values.put("mime_type", mimeType)
        // relative_path is set only on API 29 (Q) and above, so relativePath has no effect on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          values.put("relative_path", relativePath)
        }
        // insert returns the URI of the new row, or null if the resolver did not create one.
        val uri: android.net.Uri? = context.getContentResolver().insert(second as android.net.Uri, values)
        if (uri != null) {
          // copyTo returns the number of bytes copied, and use closes both streams even if copying
          // throws. A null output stream leaves copied null.
          val copied: Long? = context.getContentResolver().openOutputStream(uri)?.use { outputStream ->
            FileInputStream(exportFile).use { fileInputStream ->
              fileInputStream.copyTo(outputStream)
            }
          }
          // Any non-null count counts as success, including 0 for an empty file.
          if (copied != null) {
            return copied
          }
        }
        // Reached when either the insert URI or the output stream is null.
        throw Exception("无法创建 MediaStore 条目")
      }
      else -> {
        // The container is read once per run. While it is null, this branch does nothing and
        // returns.
        val splashContainer: FrameLayout? = (result as androidx.compose.runtime.MutableState<FrameLayout?>).value
        val canShow: androidx.compose.runtime.MutableState<Boolean> = first as androidx.compose.runtime.MutableState<Boolean>
        val shown: androidx.compose.runtime.MutableState<Boolean> = second as androidx.compose.runtime.MutableState<Boolean>
        // All three conditions must hold. Requiring shown to be false stops a second run from
        // loading another ad.
        if (splashContainer != null && canShow.value && !shown.value) {
          val adSdk = a5.d0_2.a
          if (adSdk.c()) {
            // shown is set before loading, so a failed load is not retried by a later run.
            shown.value = true
            val context: android.content.Context = third as Activity
            // This callback takes viewModel and navController. The load receives it wrapped in a
            // second AdCallback together with the container.
            val callback = AdCallback(24, fourth as DataStoreViewModel, fifth as NavController)
            if (!adSdk.c()) {
              Log.e("AdSplashManager", "SDK not ready, skip splash ad.")
              callback.onSkip("SDK not ready")
            } else {
              val adNative = adSdk.h().createAdNative(context)
              val displayMetrics: DisplayMetrics = context.getResources().getDisplayMetrics()
              val screenWidthPx: Int = displayMetrics.widthPixels
              val screenHeightPx: Int = displayMetrics.heightPixels
              val density: Float = displayMetrics.density
              // Pixels are divided by density to get dp. For example, 1080 px at density 2.75
              // gives about 392.7 dp.
              val screenWidthDp: Float = screenWidthPx / density
              val screenHeightDp: Float = screenHeightPx / density
              Log.e("AdSplashManager", "SDK not ready, skip splash ad.  heightDp  " + screenHeightDp + "   widthDp  " + screenWidthDp)
              val extras: java.util.HashMap<String, Any> = HashMap()
              extras.put("show_adn_load_error_detail", true)
              val mediationSlot = e5.g()
              mediationSlot.c = true
              mediationSlot.b = 0.0f
              mediationSlot.d = extras
              mediationSlot.e = false
              mediationSlot.f = null
              mediationSlot.a = ""
              mediationSlot.g = false
              mediationSlot.h = null
              mediationSlot.i = 80.0f
              mediationSlot.j = 80.0f
              // adSlot receives the screen size both in pixels (b, c) and in dp (d, e), as
              // computed above.
              val adSlot = a5.b_2()
              adSlot.a = "YOUR_SPLASH_CODE_ID"
              adSlot.f = 1
              adSlot.g = true
              adSlot.h = false
              adSlot.b = screenWidthPx
              adSlot.c = screenHeightPx
              adSlot.d = screenWidthDp
              adSlot.e = screenHeightDp
              adSlot.i = null
              adSlot.j = "defaultUser"
              adSlot.k = 2
              adSlot.m = true
              adSlot.n = null
              adSlot.o = 0
              adSlot.p = null
              adSlot.r = null
              adSlot.s = null
              adSlot.t = null
              adSlot.l = 0
              adSlot.q = null
              adSlot.u = null
              adSlot.v = a5.s_2.UNKNOWN
              adSlot.y = null
              adSlot.x = 0
              adSlot.w = mediationSlot
              adNative.loadSplashAd(adSlot, AdCallback(11, callback, splashContainer), 3500)
            }
          }
        }
        // Every path through this branch ends here, whether an ad load was started or skipped.
        return Unit
      }
    }
  }
}
