/*
 * Flow collectors that turn emissions into UI side effects: opening a payment URL, setting a flag,
 * or popping the back stack. Each reacts only to a matching value and ignores the rest.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.common.ToastUtils
import app.common.AgreementsUiState
import app.common.PaySuccess
import com.mirezo.wuhengplay.R
import com.mirezo.wuhengplay.data.model.CreateOrderBean
import kotlinx.coroutines.flow.FlowCollector

// Opens the order's payment page in an external browser.
class PayUrlCollector(
    private val context: Context
) : FlowCollector<CreateOrderBean> {

    override suspend fun emit(value: CreateOrderBean) {
        // An order with no pay params or no URL is skipped silently.
        val payUrl = value.payParams?.payUrl ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(payUrl))
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // Needed because the context may not be an Activity, and starting one from such a context
        // without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Reached when no installed app can handle the URL.
            ToastUtils.show(R.string.no_available_browser_found)
        }
    }
}

class ShowOnSuccessCollector(
    private val shownState: MutableState<Boolean>
) : FlowCollector<AgreementsUiState> {

    override suspend fun emit(value: AgreementsUiState) {
        // Only PaySuccess sets the flag; nothing here sets it back to false.
        if (value is PaySuccess<*>) {
            shownState.value = true
        }
    }
}

class OpenVipEffectCollector(
    private val navController: NavHostController
) : FlowCollector<AgreementsUiState> {

    /**
     * Each PaySuccess pops one destination; other states do nothing.
     */
    override suspend fun emit(value: AgreementsUiState) {
        (value as? PaySuccess<*>)?.let { navController.popBackStack() }
    }
}
