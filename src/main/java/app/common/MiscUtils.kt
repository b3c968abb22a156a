/*
 * Holds Compose screens and small Android helpers in one singleton object. The agreements screen
 * collects the view model's content state, asks it once to fetch content, and hands the content
 * slot shared loading and visibility flags. The export dialog routes every dismissal and cancel
 * through the same optional callback. The toast helper keeps the last created Toast in object
 * state, so a later call without a context can still show text through it.
 */
package app.common

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import app.feature.main.AgreementType
import app.feature.main.AgreementsScreenContent
import app.feedback.ExportDialogButtons
import app.feedback.ExportFileDialogText
import app.feedback.ExportDialogTitle
import app.ui.compose.NavHostScaffold
import com.mirezo.wuhengplay.feature.main.AgreementsViewModel
import app.theme.AppColors
import utils.ContextProvider

/**
 * App helpers: the agreements page, the export dialog, toasts, the ad-type label, the version code
 * and the Result helpers the merged coroutine bodies use.
 */
object MiscUtils {

    /**
     * Set on each showToast call that has a context; calls with a null context reuse it, and while
     * it stays null they only log.
     */
    private var lastToast: Toast? = null

    @Composable
    fun AgreementsScreen(
        navController: NavController?,
        viewModel: AgreementsViewModel,
        agreementsType: AgreementType
    ) {
        val uiState = viewModel.agreementContent.collectAsState()
        // The Unit key runs the fetch once when the screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.fetchAgreementContent()
        }

        val content = stringResource(agreementsType.title)
        // Both flags are handed to the content composable, which may change them; once showWeb is
        // false the scaffold body renders nothing.
        val showWeb = remember { mutableStateOf(true) }
        val isLoading = remember { mutableStateOf(true) }
        NavHostScaffold.show(
            title = if (content.isNotBlank()) content else "",
            navController = navController,
            titleFontColor = AppColors.titleText,
        ) {
            if (showWeb.value) {
                // AgreementsScreenContent returns a function that is then called with the
                // scaffold's content parameter.
                AgreementsScreenContent(viewModel, uiState, agreementsType, isLoading, showWeb)(it)
            }

        }

    }

    @JvmStatic
    @Composable
    fun ExportFileDialog(onCancel: (() -> Unit)?, onConfirm: () -> Unit) {
        // The Cancel and Confirm buttons are both placed in the confirm slot with no dismiss slot,
        // so an outside tap or back press and Cancel all end in onCancel, and do nothing when it
        // is null.
        AlertDialog(
            onDismissRequest = { onCancel?.invoke() }, confirmButton = {
                ExportDialogButtons(
                    onCancel = { onCancel?.invoke() },
                    onConfirm = onConfirm
                )

            }, dismissButton = null,
            title = { ExportDialogTitle() },
            text = { ExportFileDialogText() }, containerColor = AppColors.dialogBackground,
            shape = RoundedCornerShape(18.dp)
        )
    }

    /**
     * Builds text like "a.B.C(x = {1, 2}, s = \"t\")" for class a.B$C and map {x=[1,2], s="t"}; a
     * null map gives "a.B.C()".
     */
    private fun annotationToString(annotationClass: Class<*>, argumentMap: Map<*, *>?): String {
        return buildString {

            append(annotationClass.name.replace("$", "."))
            append("(")
            // Primitive and object arrays print as brace lists and strings get quotes, so nested
            // values read like annotation source rather than array identity hashes.
            argumentMap.orEmpty().entries.joinTo(this, separator = ", ") { (k, v) ->
                "$k = " + when (v) {

                    is IntArray -> v.joinToString(
                        separator = ", ",
                        prefix = "{",
                        postfix = "}"
                    )

                    is Array<*> -> v.joinToString(
                        separator = ", ",
                        prefix = "{",
                        postfix = "}"
                    )

                    is BooleanArray -> v.joinToString(
                        separator = ", ",
                        prefix = "{",
                        postfix = "}"
                    )

                    is CharArray -> v.joinToString(
                        separator = ", ",
                        prefix = "{",
                        postfix = "}"
                    )

                    is ShortArray -> v.joinToString(
                        separator = ", ",
                        prefix = "{",
                        postfix = "}"
                    )

                    is LongArray -> v.joinToString(
                        separator = ", ",
                        prefix = "{",
                        postfix = "}"
                    )

                    is FloatArray -> v.joinToString(
                        separator = ", ",
                        prefix = "{",
                        postfix = "}"
                    )

                    is DoubleArray -> v.joinToString(
                        separator = ", ",
                        prefix = "{",
                        postfix = "}"
                    )

                    is String -> "\"$v\""

                    else -> v.toString()
                }
            }
            append(")")
        }
    }

    /**
     * Unknown codes, such as 4 or 6, give an empty string rather than failing.
     */
    fun getAdTypeName(type: Int) = when (type) {
        1 -> "Banner"
        2 -> "插屏"
        3 -> "开屏"
        5 -> "Feed流"
        7 -> "激励视频"
        8 -> "全屏视频"
        9 -> "Draw"
        10 -> "插全屏"
        else -> ""
    }

    @JvmStatic
    fun showToast(context: Context?, content: String) {
        val avail = context != null
        // A non-null context always makes a new Toast on the application context and remembers it,
        // so each later null-context call goes through it.
        val toast = if (avail) Toast.makeText(context!!.applicationContext, "", Toast.LENGTH_SHORT).also {
            lastToast = it
        } else lastToast
        // Reached as null only when no call has had a context yet; the message then goes to the
        // log instead.
        if (null != toast) {
            toast.duration = Toast.LENGTH_SHORT
            toast.setText(content)
            toast.show()
        } else {
            Log.i("TToast", "toast msg: $content")
        }
    }

    @JvmStatic
    fun getAppVersionCode(): Int {
        val pkgName = ContextProvider.getContext().packageName
        // An empty or all-whitespace package name counts as missing, as none on an empty string is
        // true, so the result is -1.
        return if (null == pkgName || pkgName.none { !it.isWhitespace() }) -1
        else try {
            // A missing package info or a NameNotFoundException also falls back to -1, so callers
            // get -1 for every failure case.
            ContextProvider.getContext().run { packageManager.getPackageInfo(pkgName, 0) }?.versionCode ?: -1
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            -1
        }
    }

    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    @JvmStatic
    fun throwOnFailure(value: Any?) {
        // Only a failed Result's value rethrows its exception; any other value passes through.
        if (value is Result.Failure) throw value.exception
    }

    /**
     * A failed Result around [exception], for Java callers that resume a continuation with it.
     */
    @JvmStatic
    @JvmName("toFailure")
    fun toFailure(exception: Throwable) = Result.failure<Any?>(exception)
}
