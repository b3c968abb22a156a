/*
 * Shows an Android view through AndroidView when url is not blank, with the four callbacks wired
 * into a remembered factory and an update block remembered against url. The change state of each
 * parameter is folded into i, and i decides both whether the body is skipped and which remembered
 * objects are rebuilt. A blank url emits nothing. Both exits end the restart group and register
 * ComposeWebViewRestart, so the runtime can call the function again with the same arguments.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

public abstract class ComposeWebView {

    public static final void ComposeWebView(String url, Modifier modifier, Function1 onLoadStarted, Function1 onLoadFinished, Function1 onLoadError, Function1 onTitleReceived, Composer composer, int changed) {
        int i;
        int i3;
        Composer composer2;
        Composer composerStartRestartGroup = composer.startRestartGroup(1249336606);
        // Each parameter owns a three-bit slot of changed, starting at bit 1 (url uses bits 1–2,
        // mask 6). When the caller left a slot unset, the composer is asked, and the slot gets 4
        // for different or 2 for same.
        if ((changed & 6) == 0) {
            i = changed | (composerStartRestartGroup.changed(url) ? 4 : 2);
        } else {
            i = changed;
        }
        if ((changed & 48) == 0) {
            i |= composerStartRestartGroup.changed(modifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            i |= composerStartRestartGroup.changedInstance(onLoadStarted) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            i |= composerStartRestartGroup.changedInstance(onLoadFinished) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            i |= composerStartRestartGroup.changedInstance(onLoadError) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            i |= composerStartRestartGroup.changedInstance(onTitleReceived) ? 131072 : 65536;
        }
        // Skips only when bit 0 is clear and the "same" bit of every slot is set: all six
        // unchanged gives 2+16+128+1024+8192+65536 = 74898, which matches.
        if ((74899 & i) == 74898 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
            composer2 = composerStartRestartGroup;
            i3 = changed;
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1249336606, i, -1, "com.example.viewer.core.ui.ComposeWebView (ComposeWebView.kt:28)");
            }
            // A blank url such as "   " closes the trace and the restart group early and returns,
            // so AndroidView is never called.
            if (StringsKt.isBlank(url)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope blankScope = composerStartRestartGroup.endRestartGroup();
                if (blankScope != null) {
                    blankScope.updateScope(new ComposeWebViewRestart(url, modifier, onLoadStarted, onLoadFinished, onLoadError, onTitleReceived, changed, 0));
                }
                return;
            } else {
                composerStartRestartGroup.startReplaceGroup(-1340825993);
                // The handler is rebuilt when any callback slot reads 4, for example (i & 896) ==
                // 256 for onLoadStarted. A missing term would keep a stale callback.
                boolean z = ((i & 896) == 256) | ((i & 7168) == 2048) | ((57344 & i) == 16384) | ((458752 & i) == 131072);
                // On first composition rememberedValue returns the Empty sentinel, so the factory
                // is built once even when no callback is reported as different.
                Object next = composerStartRestartGroup.rememberedValue();
                if (z || next == Composer.Companion.getEmpty()) {
                    next = new CallbackWebViewFactory(onLoadStarted, onLoadFinished, onLoadError, onTitleReceived);
                    composerStartRestartGroup.updateRememberedValue(next);
                }
                Function1 function1 = (Function1) next;
                composerStartRestartGroup.endReplaceGroup();
                composerStartRestartGroup.startReplaceGroup(-1340781635);
                // Only url's slot is tested here, so the update block is replaced when url reads
                // 4, not when a callback changes.
                boolean z2 = (i & 14) == 4;
                Object next2 = composerStartRestartGroup.rememberedValue();
                if (z2 || next2 == Composer.Companion.getEmpty()) {
                    next2 = new ComposeViewFactory(url, 0);
                    composerStartRestartGroup.updateRememberedValue(next2);
                }
                composerStartRestartGroup.endReplaceGroup();
                i3 = changed;
                // The remembered factory goes first and the url-keyed block goes in as update; i &
                // 112 forwards modifier's slot as is, because modifier is the second parameter in
                // both calls.
                AndroidView_androidKt.AndroidView(function1, modifier, (Function1) next2, composerStartRestartGroup, i & 112, 0);
                composer2 = composerStartRestartGroup;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }
        // The restart hook gets the caller's original flags, held in i3, not the computed i.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composer2.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new ComposeWebViewRestart(url, modifier, onLoadStarted, onLoadFinished, onLoadError, onTitleReceived, i3, 1));
        }
    }
}
