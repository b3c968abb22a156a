package app.feature.main

import androidx.annotation.StringRes
import com.mirezo.wuhengplay.R

/**
 * 协议页的种类，路由 `Agreements/{type}` 的参数是它的名字；[title] 是页面标题。
 * 导航处用的 VIP_SERVER、PRIVATE 和默认的 USER_AGREEMENTS 是下面三种的别名。
 */
enum class AgreementType(@StringRes val title: Int) {
    PRIVACY(R.string.privacy_policy),
    TERMS(R.string.user_agreement_title),
    MEMBERSHIP(R.string.membership_agreement);

    companion object {
        /** 会员服务协议。 */
        val VIP_SERVER = MEMBERSHIP

        /** 隐私政策。 */
        val PRIVATE = PRIVACY

        /** 用户协议，未知种类时的默认页。 */
        val USER_AGREEMENTS = TERMS
    }
}
