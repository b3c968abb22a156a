/*
 * Moves input focus to the requester's composable as soon as called.
 */
package app.ui

import androidx.compose.ui.focus.FocusRequester

/** 请求输入焦点 */
fun FocusRequestEffect(requester: FocusRequester) {
    requester.requestFocus()
}
