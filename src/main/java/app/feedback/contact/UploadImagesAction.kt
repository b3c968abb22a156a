/*
 * Reads the view model's repository, then runs UploadImagesTask with the items and context.
 */
package app.feedback.contact

import android.content.Context
import app.feedback.kefu.UploadImagesTask
import com.mirezo.wuhengplay.feature.mine.ContactKefuViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 客服联系 业务动作。
 */
class UploadImagesAction(
    private val viewModel: ContactKefuViewModel,
    private val context: Context,
    private val items: ArrayList<*>
) {
    suspend operator fun invoke(): Any? {
        viewModel.repository
        // withContext runs the upload on Dispatchers.IO, then resumes the caller with the task's
        // result.
        return withContext(Dispatchers.IO) { UploadImagesTask(items, context).invoke() }
    }
}
