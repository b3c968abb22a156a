/*
 * Checks or stores a four-part password built by joining four digit-field states in order. Kind 0
 * compares the join with the stored "password" preference and, on a match, opens the main screen;
 * other kinds save the join and open a success screen.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.mirezo.wuhengplay.R
import com.mirezo.wuhengplay.feature.main.DataStoreViewModel
import app.common.ToastUtils
import prefs.PreferencesStore

class PasswordCheckAction(
    private val passwordStore: DataStoreViewModel,
    private val navController: NavController?,
    private val firstDigit: MutableState<String>,
    private val secondDigit: MutableState<String>,
    private val thirdDigit: MutableState<String>,
    private val fourthDigit: MutableState<String>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val string = PreferencesStore.get("").preferences.getString("password", "")
                if (string != firstDigit.value + secondDigit.value + thirdDigit.value + fourthDigit.value) {
                    ToastUtils.show(R.string.enter_the_correct_password)
                } else {
                    // With a null navController a correct entry does nothing visible.
                    navController?.navigate(
                        "main",
                        navOptions {
                            // Removing InputPassword from the back stack stops Back from returning
                            // to the entry screen.
                            popUpTo("InputPassword") { inclusive = true }
                        },
                    )
                }
            }
            else -> {
                val s = firstDigit.value + secondDigit.value + thirdDigit.value + fourthDigit.value
                // Only the total length is checked: "1","2","","4" joins to "124" and is refused.
                if (s.length != 4) {
                    ToastUtils.show(R.string.please_fill_four_password)
                    return
                }
                PreferencesStore.get("").put("password", s)
                navController?.navigate("SetPasswordSuccess/" + s)
            }
        }
    }
}
