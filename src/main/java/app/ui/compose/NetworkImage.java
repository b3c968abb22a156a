/*
 * Builds two painterResource painters from the resource ids and passes them, with a remembered
 * function, the content scale, an empty string and null, to loadAsyncImage. In the defaults group
 * contentScale is reset to ContentScale.Fit unless bit 0 of changed is set. The exit registers
 * NetworkImageWrapper so the call can be made again.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.MultiDispatchFunction1;

import kotlin.jvm.functions.Function1;


public abstract class NetworkImage {
    public static final void NetworkImage(Modifier modifier, ContentScale contentScale, int resId, int placeholderResId, Composer composer, int changed) {
        int i;
        Composer composerStartRestartGroup = composer.startRestartGroup(-495188704);
        // The three-bit slots are read in the order "", modifier, null, a fourth slot, resId and
        // placeholderResId, each starting at bit 1, with 4 meaning different and 2 same.
        if ((changed & 6) == 0) {
            i = changed | (composerStartRestartGroup.changed("") ? 4 : 2);
        } else {
            i = changed;
        }
        if ((changed & 48) == 0) {
            i |= composerStartRestartGroup.changed(modifier) ? 32 : 16;
        }
        int i3 = i;
        if ((changed & 384) == 0) {
            i3 |= composerStartRestartGroup.changed((Object) null) ? 256 : 128;
        }
        // Both bits of the fourth slot are set unconditionally, so that slot always passes the
        // skip test against 74899.
        int i4 = i3 | 3072;
        if ((changed & 24576) == 0) {
            i4 |= composerStartRestartGroup.changed(resId) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            i4 |= composerStartRestartGroup.changed(placeholderResId) ? 131072 : 65536;
        }
        if ((74899 & i4) == 74898 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            composerStartRestartGroup.startDefaults();
            // With changed 0, contentScale becomes Fit whatever was passed in; with bit 0 set and
            // valid defaults, the group is skipped and the passed value is kept.
            if ((changed & 1) == 0 || composerStartRestartGroup.getDefaultsInvalid()) {
                contentScale = ContentScale.Companion.getFit();
            } else {
                composerStartRestartGroup.skipToGroupEnd();
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-495188704, i4, -1, "com.example.viewer.core.ui.NetworkImage (NetworkImage.kt:27)");
            }
            // The shift moves resId's slot down to bits 1–3: different gives 16384 >> 12 = 4, and
            // the placeholder's 131072 >> 15 is 4 likewise.
            Painter painterPainterResource = PainterResources_androidKt.painterResource(resId, composerStartRestartGroup, (i4 >> 12) & 14);
            Painter painterPainterResource2 = PainterResources_androidKt.painterResource(placeholderResId, composerStartRestartGroup, (i4 >> 15) & 14);
            composerStartRestartGroup.startReplaceGroup(1782179935);
            Object next = composerStartRestartGroup.rememberedValue();
            // Remembered without keys, so the same MultiDispatchFunction1 instance is reused on
            // every recomposition here.
            if (next == Composer.Companion.getEmpty()) {
                next = new MultiDispatchFunction1(23);
                composerStartRestartGroup.updateRememberedValue(next);
            }
            Function1 function1 = (Function1) next;
            composerStartRestartGroup.endReplaceGroup();
            // The flags are remapped to the callee's slots: "" stays in bits 1–3, null's bits 7–8
            // shift down to 4–5, and a different modifier's 32 shifts up to 256.
            NetworkImageComposeKt.loadAsyncImage("", null, modifier, painterPainterResource, painterPainterResource2, function1, contentScale, composerStartRestartGroup, (i4 & 14) | ((i4 >> 3) & 112) | ((i4 << 3) & 896));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Captures contentScale after the defaults step, so the new call gets the value that
            // was actually used.
            scopeUpdateScopeEndRestartGroup.updateScope(new NetworkImageWrapper(modifier, contentScale, resId, placeholderResId, changed));
        }
    }
}
