/*
 * Calls ComposeWebView again with six captured arguments when invoked with a Composer and an int,
 * the shape of a Compose restart callback. Kinds 0 and 1 make the same call, and any other kind
 * returns Unit without drawing.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Local wrappers capturing a few composable params and forwarding
public final class ComposeWebViewRestart implements Function2 {
    public final int kind;
    /**
     * In order, these hold the url, the modifier, and the started, finished, error and title
     * callbacks; invoke casts them back, so any other order throws ClassCastException.
     */
    public final Object first, second, third, fourth, fifth, sixth;
    /**
     * The changed word captured from the first call, reused on every invoke.
     */
    public final int flags;

    public ComposeWebViewRestart(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int flags, int kind) {
        this.kind = kind;
        this.first = first; this.second = second; this.third = third; this.fourth = fourth; this.fifth = fifth; this.sixth = sixth;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object a0, Object a1) {
        switch (kind) {
            case 0: {
                String url = (String) first;
                Modifier modifier = (Modifier) second;
                Function1 onLoadStarted = (Function1) third;
                Function1 onLoadFinished = (Function1) fourth;
                Function1 onLoadError = (Function1) fifth;
                Function1 onTitleReceived = (Function1) sixth;
                // The int in a1 is unboxed and dropped; the captured flags are used instead.
                Composer composer = (Composer) a0;
                ((Number) a1).intValue();
                // The lowest bit is set before updateChangedFlags, so each invoke passes a changed
                // word with bit 0 on.
                ComposeWebView.ComposeWebView(
                        url,
                        modifier,
                        onLoadStarted,
                        onLoadFinished,
                        onLoadError,
                        onTitleReceived,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1)
                );
                return Unit.INSTANCE;
            }
            // Same cast-and-call sequence as case 0.
            case 1: {
                String url = (String) first;
                Modifier modifier = (Modifier) second;
                Function1 onLoadStarted = (Function1) third;
                Function1 onLoadFinished = (Function1) fourth;
                Function1 onLoadError = (Function1) fifth;
                Function1 onTitleReceived = (Function1) sixth;
                Composer composer = (Composer) a0;
                ((Number) a1).intValue();
                ComposeWebView.ComposeWebView(
                        url,
                        modifier,
                        onLoadStarted,
                        onLoadFinished,
                        onLoadError,
                        onTitleReceived,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1)
                );
                return Unit.INSTANCE;
            }
            // Unknown kinds draw nothing but still return Unit, since a Function2 must return an
            // object.
            default:
                return Unit.INSTANCE;
        }
    }
}
