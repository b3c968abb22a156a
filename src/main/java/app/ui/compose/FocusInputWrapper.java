/*
 * Stores every argument of one CompactTextField call so that invoke(Composer, Int) can call it
 * again with a fresh Composer.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FocusInputWrapper implements Function2 {
    public final String url;
    public final Function1 onCreated;
    public final long color;
    public final String label;
    public final Modifier modifier;
    public final Integer tag;
    public final int padding;
    public final FocusRequester focusRequester;
    /**
     * changedBits holds the change flags the caller passed; defaultBits is handed on unchanged as
     * the last argument.
     */
    public final int changedBits;
    public final int defaultBits;

    public FocusInputWrapper(String url, Function1 onCreated, long color, String label, Modifier modifier, Integer tag, int padding, FocusRequester focusRequester, int changedBits, int defaultBits) {
        this.url = url;
        this.onCreated = onCreated;
        this.color = color;
        this.label = label;
        this.modifier = modifier;
        this.tag = tag;
        this.padding = padding;
        this.focusRequester = focusRequester;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public Object invoke(Object a0, Object a1) {
        // The second argument is only unboxed and then discarded; a value that is not a Number
        // would throw ClassCastException.
        Composer composer = (Composer) a0;
        ((Number) a1).intValue();
        // Bit 0 is added before the runtime's updateChangedFlags adjusts the flags, so a
        // changedBits of 0 goes in as 1.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        CompactTextFieldKt.CompactTextField(this.url, this.onCreated, this.color, this.label,
                this.modifier, this.tag, this.padding, this.focusRequester, composer, changed, this.defaultBits);
        return Unit.INSTANCE;
    }
}
