/*
 * Reads each picked image whole into memory, wraps it as a multipart part and sends it through the
 * shared ApiService. Images go one after another, so uploads never overlap.
 */
package app.feedback.kefu

import android.content.Context
import android.net.Uri
import app.common.AgreementsUiState
import app.common.PaySuccess
import app.network.apiService
import com.mirezo.wuhengplay.data.model.UploadImageBean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 上传反馈截图：[items] 里的每个 Uri 依次读出，作为表单字段 "file" 上传。全部成功时返回
 * PaySuccess(List<UploadImageBean>)，按选择顺序（服务端没给结果的那张不计）；有一张失败就停下，
 * 返回它的错误状态。
 */
class UploadImagesTask(
    private val items: List<*>,
    private val context: Context,
) {
    suspend operator fun invoke(): AgreementsUiState {
        val uploaded = ArrayList<UploadImageBean>()
        for (item in items) {
            val uri = item as Uri
            val state = g8.w.s {
                val resolver = context.contentResolver
                // The whole file is read into memory; a null stream from openInputStream throws
                // here.
                val bytes = resolver.openInputStream(uri)!!.use { it.readBytes() }
                // An unknown content type leaves the body without a media type.
                val body = bytes.toRequestBody(resolver.getType(uri)?.toMediaTypeOrNull())
                // A Uri with no path segment is sent with the file name image.
                val fileName = uri.lastPathSegment ?: "image"
                apiService().uploadImage(MultipartBody.Part.createFormData("file", fileName, body))
            }
            // Images already uploaded stay on the server when a later one fails.
            if (state !is PaySuccess<*>) return state
            (state.data as? UploadImageBean)?.let { uploaded += it }
        }
        return PaySuccess(uploaded)
    }
}
