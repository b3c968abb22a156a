/*
 * Builds the welcome screen: a full-screen background image with a bottom progress bar and
 * percentage text, plus a privacy consent dialog and a startup ad container. WelcomeContent
 * creates remembered state holders and hands the same instances to CoroutineTask, StartupAdTask,
 * the dialog action and the ad view factory, which share data only through them. The first effect
 * runs once on entry, and the second restarts whenever privacyAccepted or appOpenAdRef changes.
 * The consent dialog is composed while adReady is true, and the ad container view is added once
 * privacyAccepted becomes true.
 */
package app.privacy

import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import app.feedback.StateSetter
import app.navigation.PrivacyConsentDialog
import app.theme.AppColors
import app.ui.CoroutineTask
import app.ui.SelectionClickAction
import app.ui.StartupAdTask
import com.mirezo.wuhengplay.R
import com.mirezo.wuhengplay.base.MyApplication
import com.mirezo.wuhengplay.feature.main.DataStoreViewModel

@Composable
fun WelcomeScreen(navController: NavController, viewModel: DataStoreViewModel) {
    // Thin wrapper that always passes a non-null controller, although WelcomeContent itself
    // accepts null.
    WelcomeContent(navController, viewModel)
}

@Composable
fun WelcomeContent(navController: NavController?, viewModel: DataStoreViewModel) {
    val context = LocalContext.current
    val application = context.applicationContext as MyApplication
    val scope = rememberCoroutineScope()
    // Progress fraction; the text shows floatValue × 100, so 1f reads as 100.
    val animatedProgress = remember { mutableFloatStateOf(0f) }
    val adReady = remember { mutableStateOf(false) }
    val adShowing = remember { mutableStateOf(false) }
    val privacyAccepted = remember { mutableStateOf(false) }
    // Passed both to StateSetter in the factory below and to StartupAdTask; any change to it
    // restarts the second effect.
    val appOpenAdRef = remember { mutableStateOf<FrameLayout?>(null) }
    val showAdTrigger = remember { mutableStateOf(false) }

    // Keyed on Unit, so CoroutineTask runs once per entry into composition and is cancelled when
    // the screen leaves.
    LaunchedEffect(
        Unit,
    ) {
        CoroutineTask(
            viewModel,
            application,
            adReady,
            adShowing,
            animatedProgress,
            privacyAccepted,
        ).run()
    }

    // Restarts on each change of either key and cancels the previous StartupAdTask run;
    // navController must be non-null here, or the !! throws.
    LaunchedEffect(
        privacyAccepted.value,
        appOpenAdRef.value,
    ) {
        StartupAdTask(
            context,
            appOpenAdRef,
            privacyAccepted,
            showAdTrigger,
            viewModel,
            navController!!,
        ).run()
    }

    // Despite its name, adReady only decides whether the consent dialog is composed; the dialog's
    // actions receive adReady and the other shared states.
    if (adReady.value) {
        PrivacyConsentDialog(
            navController,
            SelectionClickAction(adReady, 18),
            AgreePrivacyAction(
                viewModel,
                scope,
                adReady,
                application,
                adShowing,
                animatedProgress,
                privacyAccepted,
            ),
        )
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // 背景图（占满）
        Image(
            painter = painterResource(id = R.drawable.start),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )

        // 底部居中进度条 + 文案
        Column(
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(bottom = 38.dp)
                    .padding(horizontal = 79.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Progress is passed as a lambda, so each change is read when the bar draws rather
            // than recomposing it.
            LinearProgressIndicator(
                progress = { animatedProgress.floatValue },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(5.dp)
                        .clip(RoundedCornerShape(17.dp)),
                color = AppColors.progress,
                trackColor = AppColors.progressTrack,
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp,
                drawStopIndicator = {},
            )
            // Reads the fraction during composition, so this text recomposes on every change; e.g.
            // 0.456f × 100 truncates to 45.
            Text(
                text =
                    stringResource(
                        R.string.resources_loading,
                        (animatedProgress.floatValue * 100).toInt(),
                    ),
                modifier = Modifier.padding(top = 11.dp),
                color = AppColors.loadingText,
                fontSize = 12.sp,
            )
        }

        if (privacyAccepted.value) {
            // The factory runs once, when the view first enters composition and not on
            // recomposition; its result is cast to FrameLayout.
            AndroidView(
                factory = { context ->
                    StateSetter(
                        appOpenAdRef,
                        11,
                    )(context) as FrameLayout
                },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }

    // Empty disposal: leaving the screen releases nothing here.
    DisposableEffect(Unit) {
        onDispose { }
    }
}
