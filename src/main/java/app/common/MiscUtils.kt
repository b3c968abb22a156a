package app.common

import ads.settings.AdSdkUtils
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
import app.feedback.ExportDialogMessage
import app.feedback.ExportDialogTitle
import app.ui.compose.NavHostScaffold
import builtins.BuiltInNames
import builtins.BuiltIns
import calls.AnnotationInvocationHandler
import com.mirezo.wuhengplay.feature.main.AgreementsViewModel
import descriptors.CallableDescriptor
import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.FunctionDescriptor
import executor.AsyncRunner
import impl.NamedDescriptor
import impl.PropertyAccessor
import impl.SimpleFunction
import java.lang.reflect.Proxy
import jvm.TypeMappingMode
import manager.AdManager
import payment.PaymentCallback
import resolve.DescriptorUtils
import result.ErrorType
import sdk.SdkContext
import signature.JvmTypeFactoryImpl
import sort.SortOption
import sort.SortOrder
import tasks.StashTask
import text.StringUtils
import theme.AppColors
import types.TypeUtils
import utils.ContextProvider

private var lastToast: Toast? = null

@Composable
fun AgreementsScreen(
    navController: NavController?,
    viewModel: AgreementsViewModel,
    agreementsType: AgreementType
) {
    val uiState = viewModel.agreementContent.collectAsState()
    // Keyed on Unit, so the fetch runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.fetchAgreementContent()
    }

    val content = stringResource(agreementsType.title)
    val showWeb = remember { mutableStateOf(true) }
    val isLoading = remember { mutableStateOf(true) }
    NavHostScaffold.show(
        title = if (content.isNotBlank()) content else "",
        navController = navController,
        titleFontColor = AppColors.titleText,
    ) {
        if (showWeb.value) {
            AgreementsScreenContent(viewModel, uiState, agreementsType, isLoading, showWeb)(it)
        }

    }

}

@Composable
fun ExportFileDialog(onCancel: (() -> Unit)?, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = { onCancel?.invoke() }, confirmButton = {
            ExportDialogButtons(
                onCancel = onCancel,
                onConfirm = onConfirm
            )

        }, dismissButton = null,
        title = { ExportDialogTitle() },
        text = { ExportDialogMessage() }, containerColor = AppColors.dialogBackground,
        shape = RoundedCornerShape(18.dp)
    )
}

fun getPropertySignature(property: CallableDescriptor): String? {
    // Null for special declarations, members outside a class, classes with special names, and when
    // the original is not a SimpleFunction.
    return if (DescriptorUtils.isSpecialDeclaration(property) || property.containingDeclaration !is ClassDescriptor || (property.containingDeclaration as ClassDescriptor).name.isSpecial) null
    else (property.original as? SimpleFunction)?.let {
        // Flag value 3 sets both bits, so the signature carries the method name and the return
        // type.
        Signatures.signature((property.containingDeclaration as ClassDescriptor), renderMethodSignature(it, 3))
    }
}

private fun annotationToString(annotationClass: Class<*>, argumentMap: Map<*, *>?): String {
    return buildString {

        // Binary names of nested classes use '$', so Outer$Inner renders as Outer.Inner.
        append(annotationClass.name.replace("$", "."))
        append("(")
        // A null map renders as "Name()"; arrays go in braces and strings in quotes, e.g. ids =
        // {1, 2}, label = "x".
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

fun showToast(context: Context?, content: String) {
    val avail = context != null
    // Built on the application context so the held toast outlives any activity; with a null
    // context the last built toast is reused, and if none exists the text only goes to the log.
    val toast = if (avail) Toast.makeText(context!!.applicationContext, "", Toast.LENGTH_SHORT).also {
        lastToast = it
    } else lastToast
    if (null != toast) {
        toast.duration = Toast.LENGTH_SHORT
        toast.setText(content)
        toast.show()
    } else {
        Log.i("TToast", "toast msg: $content")
    }
}

fun resolveSortValue(option: StringUtils, order: SortOrder) = when (option) {
    is SortOption -> option.value
    else -> when (order) {
        SortOrder.Ascending -> Int.MIN_VALUE
        SortOrder.Descending -> Int.MAX_VALUE
    }
}

@Synchronized
fun sendStatistics(context: Context?, impId: String, packageName: String, data: PaymentCallback?) {
    if (context == null) return
    SharedUtils.send(context,data!!.statistics,impId,packageName)
}

@Synchronized
fun stashStatistics(context: Context?, impId: String, packageName: String, data: PaymentCallback?) {
    // A missing context or data drops the stash silently.
    if (context == null || data == null) return
    AdSdkUtils.d("mspl", "StatisticManager stash start")
    // In async mode the save runs later on the runner, so the finish log below only means the task
    // was handed off.
    if (AdManager.getInstance().isAsyncEnabled()) {
        AsyncRunner.run(StashTask(context, impId, packageName, data))
    } else {
        // Any failure of the synchronous save is logged and swallowed so it never reaches the
        // caller.
        try {
            StashStore.save(context, data.statistics.format(impId), packageName)
        } catch (t: Throwable) {
            AdSdkUtils.e(t)
        }
    }
    AdSdkUtils.d("mspl", "StatisticManager stash finish")
}

fun logErrorEvent(data: PaymentCallback?, tag: String, label: String, e: Throwable) {
    // Each log helper does nothing when data or its statistics is null.
    data?.statistics?.addDetail(tag, label, StatisticRecorder.describe(e))
}

fun logPairEvent(data: PaymentCallback?, tag: String, label: String, extra: String) {
    // label and extra are joined as "label|extra".
    data?.statistics?.add(tag, "$label|$extra")
}

fun logBizErrorEvent(data: PaymentCallback?, label: String, e: Throwable, extra: String) {
    data?.statistics?.addDetail("biz", label, "$extra: ${StatisticRecorder.describe(e)}")
}

fun logBizEvent(data: PaymentCallback?, extra: String) {
    data?.statistics?.add("biz", extra)
}

fun logDetailEvent(data: PaymentCallback?, tag: String, label: String, extra: String) {
    data?.statistics?.addDetail(tag, label, extra)
}

 /**
  * Pads, then cuts to exactly 24 characters: a 15-character package name gains nine '0's, a
  * 30-character one loses its last six.
  */
 fun getShortPackageKey() = (runCatching {
    SdkContext.context.applicationContext.run { packageName }
}.getOrElse {
    AdSdkUtils.e(it)
    ""
} + "0000000000000000000000000000").substring(0, 24)

fun getAppVersionCode(): Int {
    val pkgName = ContextProvider.getContext().packageName
    // A null or blank package name returns -1 without querying the package manager; so does a
    // package that isn't found.
    return if (null == pkgName || pkgName.none { !it.isWhitespace() }) -1
    else try {
        ContextProvider.getContext().run { packageManager.getPackageInfo(pkgName, 0) }?.versionCode ?: -1
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        -1
    }
}

// Bit 1 of verbose appends the return type, bit 2 prepends the method name.
fun renderMethodSignature(function: FunctionDescriptor, verbose: Int): String {
    val retval = (verbose and 1) != 0
    val name = (verbose and 2) != 0
    return buildString {
        if (name) {
            append(
                if (function is ConstructorDescriptor) "<init>"
                else (function as NamedDescriptor).name.asString()
            )
        }
        append("(")
        // The extension receiver is written as the first parameter, ahead of the value parameters,
        // with no separators between mapped types.
        function.extensionReceiverParameter?.let {
            append(SharedUtils.mapType(it.type, TypeMappingMode.DEFAULT, JvmTypeFactoryImpl.INSTANCE))
        }
        function.valueParameters.forEach {
            append(SharedUtils.mapType(it.type, TypeMappingMode.DEFAULT, JvmTypeFactoryImpl.INSTANCE))
        }
        append(")")
        if (retval) {
            // && binds tighter than ||: constructors always get V, otherwise V only for a non-null
            // Unit return outside a property accessor, so a nullable Unit is mapped as a type.
            if (function is ConstructorDescriptor || BuiltIns.isConstructedFrom(function.returnType!!, BuiltInNames.unit) && !TypeUtils.isNullableType(function.returnType!!) && function !is PropertyAccessor) {
                append("V")
            } else append(SharedUtils.mapType(function.returnType!!, TypeMappingMode.DEFAULT, JvmTypeFactoryImpl.INSTANCE))
        }
    }
}

 fun createAnnotationInstance(annotationClass: Class<*>, map: Map<*, *>?, methods: List<*>): Any {
    // Both are computed once per proxy, on first use; a null map hashes to 0.
    val hashCode = lazy { map?.hashCode() ?: 0 }
    val toString = lazy { annotationToString(annotationClass, map) }
    return Proxy.newProxyInstance(
        annotationClass.classLoader,
        arrayOf(annotationClass),
        AnnotationInvocationHandler(
            annotationClass,
            map,
            toString,
            hashCode,
            methods
        )
    )
}

fun throwOnFailure(value: Any?) {
    // Only an ErrorType rethrows its wrapped exception; any other value passes through.
    if (value is ErrorType) throw value.exception
}

fun toFailure(exception: Throwable) = ErrorType(exception)
