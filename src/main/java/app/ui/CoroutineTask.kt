/*
 * Runs one of four suspend jobs chosen by kind. The secondary constructors place their arguments
 * into seven untyped slots in a fixed order, and run() casts each slot back to its type. Kind 0
 * deletes a file and reloads the list through CategoryScreen.loadFiles. Kind 1 copies a file into
 * the MediaStore through StartupAdTask on IO, then reports success or the error on Main. Kind 2
 * submits feedback, uploading images first when there are any. Any other kind handles startup: it
 * checks the stored agreement, initializes AdSdkBridge, waits for readiness and then animates
 * progress.
 */
package app.ui

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.common.AdSdkBridge
import app.common.PaySuccess
import app.feedback.contact.UploadImagesAction
import app.feedback.contact.SubmitFeedbackAction
import app.feedback.contact.UploadImagesFeedbackAction
import prefs.PreferencesStore
import com.mirezo.wuhengplay.base.MyApplication
import com.mirezo.wuhengplay.data.model.FileEntry
import com.mirezo.wuhengplay.data.model.UploadImageBean
import com.mirezo.wuhengplay.feature.main.DataStoreViewModel
import com.mirezo.wuhengplay.feature.mine.ContactKefuViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * The primary constructor checks nothing, so a call with slots out of order fails only when run()
 * casts them, with a ClassCastException.
 */
open class CoroutineTask
  constructor(
    private val kind: Int,
    private val label: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?
  ) {

  // Kind 0: label is the path of the file to delete, first is pathState, second is filesState,
  // third is listLoading, fourth is the scope and fifth is the FileViewModel.
  constructor(
    url: String,
    pathState: MutableState<*>,
    scope: CoroutineScope,
    filesState: MutableState<*>,
    logger: FileViewModel,
    listLoading: MutableState<*>
  ) : this(0, url, pathState, filesState, listLoading, scope, logger)

  // Kind 1: exportCollectionUri is the MediaStore table that the new entry is inserted
  // into, not read from.
  constructor(
    context: Context,
    exportCollectionUri: Uri,
    file: File,
    mimeType: String,
    relativePath: String,
    resultState: MutableState<*>
  ) : this(1, mimeType, resultState, context, exportCollectionUri, file, relativePath)

  // Kind 2 puts detail in label, viewModel in first, uris in second, context in third, service in
  // fourth and os in fifth.
  constructor(
    viewModel: ContactKefuViewModel,
    uris: ArrayList<*>,
    context: Context,
    detail: String,
    service: String,
    os: String
  ) : this(2, detail, viewModel, uris, context, service, os)

  // Kind 3 puts viewModel in label, agreed in first, adReady in second, finished in third,
  // application in fourth and progress in fifth.
  constructor(
    viewModel: DataStoreViewModel,
    application: MyApplication,
    agreed: MutableState<*>,
    adReady: MutableState<*>,
    progress: MutableFloatState,
    finished: MutableState<*>
  ) : this(3, viewModel, agreed, adReady, finished, application, progress)

  // Returns only after the chosen job has finished. Exceptions from kinds 0, 2 and 3 reach the
  // caller, while kind 1 catches its own.
  public suspend fun run() {
    when (kind) { 
      0 -> {
        // withContext suspends until the IO work finishes, so pathState is read only after it. The
        // cast throws if the state does not hold a String.
        withContext(Dispatchers.IO) { File(label as String).delete() }
        val scope: kotlinx.coroutines.CoroutineScope = fourth as kotlinx.coroutines.CoroutineScope
        val fileViewModel: FileViewModel = fifth as FileViewModel
        val filesState: androidx.compose.runtime.MutableState<*> = second as androidx.compose.runtime.MutableState<*>
        val listLoading: androidx.compose.runtime.MutableState<*> = third as androidx.compose.runtime.MutableState<*>
        // pathState is read after the delete has finished, so the reload uses whatever path is
        // current at that moment.
        val currentPath: String = (first as androidx.compose.runtime.MutableState<*>).value as String
        // These generic casts are unchecked at run time, so a state of another element type fails
        // only when its value is later used.
        CategoryScreen.loadFiles(scope, filesState as MutableState<List<FileEntry>>, fileViewModel, listLoading as MutableState<Boolean>, currentPath)
      }
      1 -> {
        val context: android.content.Context = second as android.content.Context
        val exportCollectionUri: android.net.Uri = third as android.net.Uri
        val exportFile: java.io.File = fourth as java.io.File
        val mimeType: String = label as String
        val relativeDir: String = fifth as String
        val resultState: androidx.compose.runtime.MutableState<*> = first as androidx.compose.runtime.MutableState<*>
        // Any Exception from the copy goes to reportCopyError, including the one StartupAdTask
        // throws when it cannot create or write the entry, and the success tip is then skipped.
        try {
          // copy the file into the MediaStore off the main thread, then report on the main thread
          withContext(Dispatchers.IO) {
            // The byte count returned by the kind 1 run is discarded here.
            StartupAdTask(context, exportCollectionUri, exportFile, mimeType, relativeDir).run()
          }
          // The tip receives a File made from the external storage root, relativeDir and the file
          // name. For example, relativeDir Movies/App and a.mp4 give <root>/Movies/App/a.mp4.
          withContext(Dispatchers.Main) { ExportSuccessTipAction(context, Ref.ObjectRef<File?>().apply { element = File(Environment.getExternalStorageDirectory(), "$relativeDir/${exportFile.name}") }, resultState as MutableState<String?>) }
        } catch (e: Exception) {
          // An Exception thrown while building the tip on Main is also caught here, so
          // reportCopyError can run after a copy that succeeded.
          withContext(Dispatchers.Main) { reportCopyError(context, e) }
        }
      }
      2 -> {
        val viewModel: ContactKefuViewModel = first as ContactKefuViewModel
        val uris: java.util.ArrayList<*> = second as java.util.ArrayList<*>
        val context: android.content.Context = third as android.content.Context
        val detail: String = label as String
        val service: String = fourth as String
        val os: String = fifth as String
        // loading is set before the try, and the finally block clears it on success, on an
        // exception or on cancellation.
        viewModel.loading.value = true
        try {
          // With no images, feedback is submitted directly and the upload step is skipped.
          if (uris.isEmpty()) {
            g8.w.r(viewModel.feedbackFlow) { SubmitFeedbackAction(viewModel, detail, service, os) }
          } else {
            val stsResult = g8.w.s { UploadImagesAction(viewModel, context, uris)() }
            // Only a PaySuccess result goes on to submission. Any other result ends the branch
            // silently, and loading still resets.
            if (stsResult is PaySuccess<*>) {
              // The upload result is stored before the feedback is submitted, so it stays set even
              // if submission fails.
              viewModel.uploadResult.value = stsResult
              g8.w.r(viewModel.feedbackFlow) { UploadImagesFeedbackAction(viewModel, detail, stsResult as PaySuccess<List<UploadImageBean>>, service, os) }
            }
          }
        } finally {
          viewModel.loading.value = false
        }
      }
      else -> {
        val agreed: androidx.compose.runtime.MutableState<Boolean> = first as androidx.compose.runtime.MutableState<Boolean>
        val adReady: androidx.compose.runtime.MutableState<Boolean> = second as androidx.compose.runtime.MutableState<Boolean>
        val finished: androidx.compose.runtime.MutableState<Boolean> = third as androidx.compose.runtime.MutableState<Boolean>
        val progress: androidx.compose.runtime.MutableFloatState = fifth as androidx.compose.runtime.MutableFloatState
        // Without a stored agreement the consent dialog is asked for, and ad SDK init and the
        // progress animation wait for the agree button.
        if (!PreferencesStore.get("").preferences.getBoolean("isAgree", false)) {
          agreed.value = true
          // Returning here leaves adReady, progress and finished untouched. Only a later run,
          // after the agreement is stored, gets past this check.
          return
        }
        AdSdkBridge.init(fourth as MyApplication)
        // wait until the ad SDK reports it is ready
        while (!a5.d0_2.a.c()) {
          delay(100L)
        }
        adReady.value = true
        // Starting from 0, steps of 0.05 reach 1.0 after about 20 passes, roughly 2 s. Float
        // rounding can add one more step and leave the value slightly above 1.0.
        while (progress.floatValue < 1.0f) {
          progress.floatValue = progress.floatValue + 0.05f
          delay(100L)
        }
        // finished becomes true only after adReady has been set and progress has reached 1.0.
        finished.value = true
      }
    }
  }
}
