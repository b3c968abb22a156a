/*
 * Picks the agreement page URL from the loaded bean by agreement type and shows it in a full-size
 * web view inside the given padding, with a centred spinner on top while loading. The web view
 * gets four StateSetter callbacks, each built with a distinct integer: three write the shared
 * isLoading state and one writes dismissState.
 */
package app.feature.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.feedback.StateSetter
import app.ui.compose.ComposeWebView
import com.mirezo.wuhengplay.data.model.AgreementsBean

internal class AgreementsBodyContent(
    private val agreementType: AgreementType,
    private val contentPadding: PaddingValues,
    private val isLoading: MutableState<Boolean>,
    private val dismissState: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(bean: AgreementsBean) {
        // A null URL field becomes an empty string, so the web view always gets a non-null URL.
        val url = when (agreementType) {
            AgreementType.PRIVACY -> bean.privacyUrl.orEmpty()
            AgreementType.TERMS -> bean.termsUrl.orEmpty()
            AgreementType.MEMBERSHIP -> bean.membershipUrl.orEmpty()
        }
        Box(Modifier.fillMaxSize().padding(contentPadding)) {
            // remember keeps the same four setters across recompositions instead of making new
            // ones each time.
            ComposeWebView(
                url,
                Modifier.fillMaxSize(),
                remember { StateSetter(isLoading, 3) },
                remember { StateSetter(isLoading, 4) },
                remember { StateSetter(isLoading, 5) },
                remember { StateSetter(dismissState, 6) }
            )
            // Reading isLoading here recomposes the Box when the setters change it, and the
            // spinner is drawn after the web view so it sits on top.
            if(isLoading.value){
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}
