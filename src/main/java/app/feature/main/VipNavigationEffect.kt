/*
 * Navigates to the OpenVip route once the agreements state is PaySuccess. The flag is set before
 * navigating, so later calls do nothing, and the flag is still set when navController is null.
 */
package app.feature.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.common.AgreementsUiState
import app.common.PaySuccess

internal class VipNavigationEffect(
    private val navController: NavController?,
    private val hasNavigated: MutableState<Boolean>,
    private val uiState: State<AgreementsUiState>,
) {
    operator fun invoke() {
        if (!hasNavigated.value && uiState.value is PaySuccess<*>) {
            hasNavigated.value = true
            navController?.navigate("OpenVip")
        }
    }
}
