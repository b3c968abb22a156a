/*
 * Blocks first use until the user answers. The dialog ignores dismiss requests, so only the two
 * buttons end it, through their callbacks. The two links use the optional nav controller to reach
 * the agreement pages.
 */
package app.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import app.feature.main.AgreementType
import app.feedback.PrivateAgreeDialogText
import app.theme.AppColors
import com.mirezo.wuhengplay.R

/**
 * 首次启动的隐私政策确认弹窗：说明文字、用户协议与隐私政策链接、「不同意」与「同意」按钮。
 * 弹窗不能通过返回键或点击外部关闭。
 */
@Composable
fun PrivacyConsentDialog(navController: NavController?, onDisagree: () -> Unit, onAgree: () -> Unit) {
    // The empty onDismissRequest, together with back and outside dismissal turned off, keeps the
    // dialog shown until the caller stops composing it.
    AlertDialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
        title = { PrivateAgreeDialogText() },
        text = {
            Column {
                Text(stringResource(R.string.privacy_dialog_content), color = AppColors.textSecondary, fontSize = 14.sp)
                // Both links sit in one row under the body text.
                Row {
                    // The string template calls the enum's toString, which is its name.
                    // USER_AGREEMENTS is an alias of TERMS, so this gives Agreements/TERMS. With a
                    // null controller the link does nothing.
                    TextButton(onClick = { navController?.navigate("Agreements/${AgreementType.USER_AGREEMENTS}") }) {
                        Text(stringResource(R.string.user_agreement), color = AppColors.agreementTextColor)
                    }
                    // PRIVACY gives the route Agreements/PRIVACY.
                    TextButton(onClick = { navController?.navigate("Agreements/${AgreementType.PRIVACY}") }) {
                        Text(stringResource(R.string.privacy_policy1), color = AppColors.agreementTextColor)
                    }
                }
            }
        },
        dismissButton = {
            TextButton(onClick = onDisagree) { Text(stringResource(R.string.disagree), color = AppColors.cancelTextColor) }
        },
        confirmButton = {
            TextButton(onClick = onAgree) { Text(stringResource(R.string.agree), color = AppColors.confirmTextColor) }
        },
        containerColor = AppColors.dialogBackground,
        shape = RoundedCornerShape(18.dp),
    )
}
