/*
 * Sends one of two network requests chosen by taskId. A taskId of 1 posts this device's
 * identifiers and build details to deviceLogin, and any other value calls fetchUserInfo. Both
 * branches go through the view model's repository with let, and return whatever the ApiClient call
 * returns.
 */
package app.feedback.contact

import android.os.Build
import app.common.MiscUtils
import app.device.DeviceHolder
import app.network.ApiClient
import com.mirezo.wuhengplay.feature.mine.MineViewModel

/**
 * 「我的」页的接口请求任务：taskId 为 1 时提交设备信息，其余请求用户信息。
 */
class MineLoadTask(
    private val taskId: Int,
    private val viewModel: MineViewModel
) {
    suspend operator fun invoke(): Any? {
        return when (taskId) {
            1 -> viewModel.repository.let {
                val deviceId = DeviceHolder.instance.value
                val rawModel = Build.MODEL ?: ""
                // The pattern "\\s*" matches runs of whitespace, so every space is removed: "Pixel
                // 7 Pro" becomes "Pixel7Pro", and a null MODEL becomes "".
                val deviceModel = rawModel.trim().replace(Regex("\\s*"), "")
                ApiClient.get().deviceLogin(
                    mapOf(
                        "deviceNo" to deviceId.deviceNo(),
                        "osVersion" to Build.VERSION.RELEASE,
                        "appVersion" to MiscUtils.getAppVersionCode().toString(),
                        "deviceBrand" to Build.MANUFACTURER,
                        "deviceModel" to deviceModel,
                        "deviceSecret" to deviceId.deviceSecret()
                    )
                )
            }
            else -> viewModel.repository.let { ApiClient.get().fetchUserInfo() }
        }
    }
}
