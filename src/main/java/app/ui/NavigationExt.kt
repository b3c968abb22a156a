/*
 * Each extension navigates to a fixed route string and does nothing when the controller is null.
 */
package app.ui

import androidx.navigation.NavController

/** 首页入口的导航：密码设置说明页。 */
fun NavController?.navigateSetPasswordTip() {
    this?.navigate("SetPasswordTip")
}

/** 首页入口的导航：隐藏文件列表。 */
fun NavController?.navigateHiddenFiles() {
    // ContentType.FILE gives the route privatePage/4.
    this?.navigate("privatePage/${ContentType.FILE.code}")
}

/** 首页入口的导航：隐藏音频列表。 */
fun NavController?.navigateHiddenAudio() {
    this?.navigate("privatePage/${ContentType.AUDIO.code}")
}

/** 首页入口的导航：更换图标说明页。 */
fun NavController?.navigateChangeIconTip() {
    this?.navigate("ChangeIconTip")
}
