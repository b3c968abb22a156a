/*
 * Sends feedback text, link and name through the view model's repository, with an empty upload ID
 * list.
 */
package app.feedback.contact

import com.mirezo.wuhengplay.feature.mine.ContactKefuViewModel

suspend fun SubmitFeedbackAction(viewModel: ContactKefuViewModel, text: String, url: String, name:String): DataResult<Unit> {
    return viewModel.repository.submitFeedback(content = text, uploadIds = emptyList(), link = url, name = name)
}
