/*
 * Sends feedback with the IDs of already uploaded images, taken from a successful upload result,
 * plus text, link and name.
 */
package app.feedback.contact

import app.common.PaySuccess
import com.mirezo.wuhengplay.data.model.UploadImageBean
import com.mirezo.wuhengplay.feature.mine.ContactKefuViewModel

suspend fun UploadImagesFeedbackAction(viewModel: ContactKefuViewModel, text: String, contractBean: PaySuccess<List<UploadImageBean>>, url: String, name:String): DataResult<Unit> {
    // Drops null and empty IDs and keeps their order, for example ["a", "", null] becomes ["a"].
    val uploadIds = contractBean.data.mapNotNull { it.imageId?.takeIf(String::isNotEmpty) }.map { it.orEmpty() }
    return viewModel.repository.submitFeedback(text, uploadIds, url, name)
}
