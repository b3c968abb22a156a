package app.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.mirezo.wuhengplay.R
import com.mirezo.wuhengplay.feature.main.DataStoreViewModel
import util.PreferencesStore
import util.ToastUtils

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
                val string = PreferencesStore.getInstance("").preferences.getString("password", "")
                if (string != firstDigit.value + secondDigit.value + thirdDigit.value + fourthDigit.value) {
                    ToastUtils.showToast(R.string.enter_the_correct_password)
                } else {
                    navController?.navigate(
                        "main",
                        navOptions {
                            popUpTo(0) { inclusive = true }
                        },
                    )
                }
            }
            else -> {
                val s = firstDigit.value + secondDigit.value + thirdDigit.value + fourthDigit.value
                PreferencesStore.getInstance("").put("password", s)
                navController?.navigate("SetPasswordSuccess/" + s)
            }
        }
    }
}
