/*
 * Submits one feedback through the API service. The call is wrapped in g8.w.s, so a failure or an
 * exception comes back as an Error state instead of being thrown.
 */
package com.mirezo.wuhengplay.feature.mine

import app.feedback.contact.DataResult
import app.network.apiService
import com.mirezo.wuhengplay.data.model.FeedbackSubmitRequest
import java.util.UUID
import javax.inject.Inject

/**
 * 「我的」页与客服反馈的数据仓库：反馈提交到应用服务端。
 */
class MineRepository @Inject constructor() {
    /**
     * 提交一条反馈，结果转成界面状态（成功为 PaySuccess）。参数名沿用调用处的写法，传入的依次是
     * 联系方式、截图 id、问题描述和问题类型，即 [FeedbackSubmitRequest] 的字段；每次提交带一个新的
     * requestId。
     */
    suspend fun submitFeedback(
        content: String,
        uploadIds: List<String>,
        link: String,
        name: String,
    ): DataResult<Unit> = g8.w.s {
        // requestId is a fresh random UUID with its four dashes removed, which leaves 32 hex
        // characters, so every call gets a new id, even a resend of the same text.
        apiService().submitFeedback(
            FeedbackSubmitRequest(
                contact = content,
                imageIds = uploadIds,
                requestId = UUID.randomUUID().toString().replace("-", ""),
                description = link,
                problemType = name,
            )
        )
    }
}
