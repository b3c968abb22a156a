/*
 * Reads the current agreements UI state and passes it to AgreementsScaffold, which renders the
 * loaded bean through AgreementsBodyContent and offers the view model's retryFetch as the retry
 * action.
 */
package app.feature.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.ui.compose.AgreementsScaffold
import com.mirezo.wuhengplay.data.model.AgreementsBean
import com.mirezo.wuhengplay.feature.main.AgreementsViewModel
import app.common.AgreementsUiState

internal class AgreementsScreenContent(
    private val viewModel: AgreementsViewModel,
    private val uiState: State<AgreementsUiState>,
    private val agreementType: AgreementType,
    private val isLoading: MutableState<Boolean>,
    private val webViewVisible: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        val state = uiState.value
        // Keyed on viewModel, the bound reference stays the same across recompositions and is only
        // rebuilt when the view model changes.
        val onBack = remember(viewModel) { viewModel::retryFetch }
        AgreementsScaffold<AgreementsBean>(
            uiState = state,
            null,
            onRetry = onBack
        ) {
            // webViewVisible becomes the body's dismiss state, and a new body object is made on
            // each call.
            AgreementsBodyContent(agreementType, padding, isLoading, webViewVisible)(it)
        }
    }
}
