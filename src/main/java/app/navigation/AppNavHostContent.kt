/*
 * Supplies the composable bodies for navigation destinations and for the scaffold content through
 * one function type, so a single class can act as any destination's content, chosen by a fixed
 * case index. Each destination case reads its arguments from the NavBackStackEntry passed in,
 * obtains any Hilt view model it needs, and hands the NavHostController held in target to its
 * screen. The final case instead expects target to be a composable that takes PaddingValues. The
 * caller must pair each case index with the matching argument type and target, because every
 * branch casts both and a mismatch throws ClassCastException.
 */
package app.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.checks.InputPasswordScreen
import app.common.MiscUtils
import app.feedback.contact.KefuScreen
import app.feature.main.AgreementType
import app.feature.main.MainScreen
import app.scaffold.ChangeIconTipScreen
import app.screen.ChangeIconSuccessScreen
import app.screen.SetPasswordSuccessScreen
import app.strings.SetPasswordTipScreen
import app.ui.CategoryScreen
import app.ui.ChangeIconScreen
import app.ui.ContentType
import app.ui.OpenVipScreen
import app.ui.OpenVipVideoScreen
import app.utils.CommonUtils
import app.ui.SetPasswordScreen
import com.mirezo.wuhengplay.feature.home.OpenVipViewModel
import com.mirezo.wuhengplay.feature.main.AgreementsViewModel
import com.mirezo.wuhengplay.feature.main.DataStoreViewModel
import com.mirezo.wuhengplay.feature.mine.ContactKefuViewModel

// Composable content shared by the navigation destinations, picked by caseIndex;
// the last branch forwards the scaffold's inner padding to the wrapped content.
class AppNavHostContent(
    private val target: Any?,
    private val caseIndex: Int
) : @Composable (Any?) -> Unit {

    // Agreements destination
    constructor(builder: NavGraphBuilder, navController: NavHostController) : this(navController, 6)

    /**
     * Compose calls this with the NavBackStackEntry for cases 0 to 13; screens are emitted into
     * the composition rather than returned.
     */
    @Composable
    override fun invoke(first: Any?) {
        when (caseIndex) {
            0 -> {
                val entry = first as NavBackStackEntry
                val arguments = entry.arguments
                // A missing arguments bundle or "value" key yields an empty string instead of
                // null.
                val value = arguments?.getString("value") ?: ""
                SetPasswordSuccessScreen.show(target as NavHostController, value)
                return Unit
            }
            1 -> {
                val entry = first as NavBackStackEntry
                // hiltViewModel scopes to the current ViewModelStoreOwner, which inside a NavHost
                // destination is this back-stack entry, so the view model lasts as long as the
                // entry.
                val vm = hiltViewModel<ContactKefuViewModel>()
                KefuScreen(
                    target as NavHostController,
                    vm
                )
                return Unit
            }
            2 -> {
                val entry = first as NavBackStackEntry
                val vm = hiltViewModel<DataStoreViewModel>()
                SetPasswordScreen.show(
                    target as NavHostController,
                    vm
                )
                return Unit
            }
            3 -> {
                val entry = first as NavBackStackEntry
                val path = entry.arguments?.getString("path")
                // Bundle.getInt returns 0 for an absent key, so the fallback 1 applies only when
                // the entry has no arguments bundle at all.
                val typeCode = entry.arguments?.getInt("type") ?: 1
                // An unmatched code gives null, which is passed on: for example, typeCode 0 with
                // no ContentType whose code is 0 yields a null contentType.
                val contentType = ContentType.entries.firstOrNull { it.code == typeCode }
                CommonUtils.previewScreen(path, contentType, target as NavHostController)
                return Unit
            }
            4 -> {
                val entry = first as NavBackStackEntry
                val vm = hiltViewModel<OpenVipViewModel>()
                OpenVipScreen.show(target as NavHostController, vm)
                return Unit
            }
            5 -> {
                val entry = first as NavBackStackEntry
                // Uses the same view model type as case 4, but each destination's entry holds its
                // own instance.
                val vm = hiltViewModel<OpenVipViewModel>()
                OpenVipVideoScreen(target as NavHostController, vm)
                return Unit
            }
            6 -> {
                val entry = first as NavBackStackEntry
                val vm = hiltViewModel<AgreementsViewModel>()
                val typeArg = entry.arguments?.getString("type")
                // valueOf throws for any name that is not an AgreementType constant, including a
                // missing argument, and runCatching turns that into USER_AGREEMENTS; for example,
                // "FOO" falls back to it.
                val agreementType = runCatching { AgreementType.valueOf(typeArg ?: "") }
                    .getOrElse { AgreementType.USER_AGREEMENTS }
                MiscUtils.AgreementsScreen(
                    target as NavHostController,
                    vm,
                    agreementType
                )
                return Unit
            }
            7 -> {
                val entry = first as NavBackStackEntry
                MainScreen.show(
                    target as NavHostController
                )
                return Unit
            }
            8 -> {
                val entry = first as NavBackStackEntry
                // Decodes the type the same way as case 3: an absent key reads as 0, and an
                // unmatched code reaches CategoryScreen as null.
                val typeCode = entry.arguments?.getInt("type") ?: 1
                val contentType = ContentType.entries.firstOrNull { it.code == typeCode }
                CategoryScreen.show(
                    target as NavHostController,
                    contentType
                )
                return Unit
            }
            9 -> {
                val entry = first as NavBackStackEntry
                SetPasswordTipScreen.show(target as NavHostController)
                return Unit
            }
            10 -> {
                val entry = first as NavBackStackEntry
                ChangeIconScreen(target as NavHostController)
                return Unit
            }
            11 -> {
                val entry = first as NavBackStackEntry
                ChangeIconTipScreen.show(target as NavHostController)
                return Unit
            }
            12 -> {
                val entry = first as NavBackStackEntry
                ChangeIconSuccessScreen.show(target as NavHostController)
                return Unit
            }
            13 -> {
                val entry = first as NavBackStackEntry
                // Shares the DataStoreViewModel type with case 2, with a separate instance per
                // entry.
                val vm = hiltViewModel<DataStoreViewModel>()
                InputPasswordScreen.show(target as NavHostController, vm)
                return Unit
            }
            else -> {
                // Reached for any caseIndex outside 0 to 13, including negatives; here first must
                // be PaddingValues and target a composable that accepts them.
                val values = first as PaddingValues
                (target as @Composable (PaddingValues) -> Unit)(values)
                return Unit
            }
        }
    }
}
