/*
 * Loads one list from apiService, chosen by mode: 0 fetches VIP products, 1 fetches agreements,
 * and any other value fetches feedback types.
 */
package app.ui

import androidx.lifecycle.ViewModel
import app.network.apiService
import com.mirezo.wuhengplay.feature.home.OpenVipViewModel
import com.mirezo.wuhengplay.feature.main.AgreementsViewModel
import com.mirezo.wuhengplay.feature.mine.ContactKefuViewModel

class ViewModelLoadSuspendLambda internal constructor(
    private val viewModel: ViewModel,
    private val mode: Int
) {
    suspend operator fun invoke(): Any? {
        return when (mode) {
            0 -> {
                // Each branch casts viewModel only as a check: a view model of another type throws
                // ClassCastException before the request is sent.
                viewModel as OpenVipViewModel
                apiService().getVipProducts()
            }
            1 -> {
                viewModel as AgreementsViewModel
                apiService().getAgreements()
            }
            else -> {
                viewModel as ContactKefuViewModel
                apiService().getFeedbackTypes()
            }
        }
    }
}
