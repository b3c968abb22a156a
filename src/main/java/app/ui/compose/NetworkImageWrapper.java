/*
 * Calls NetworkImage again with the stored modifier, content scale and resource ids each time
 * invoke runs with a Composer.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class NetworkImageWrapper implements Function2 {
    public final Modifier modifier;
    public final ContentScale contentScale;
    public final int resId;
    public final int placeholderResId;
    /**
     * The change flags that NetworkImage received, before any adjustment.
     */
    public final int changedBits;

    public NetworkImageWrapper(Modifier modifier, ContentScale contentScale, int resId, int placeholderResId, int changedBits) {
        this.modifier = modifier;
        this.contentScale = contentScale;
        this.resId = resId;
        this.placeholderResId = placeholderResId;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object a0, Object a1) {
        Composer composer = (Composer) a0;
        ((Number) a1).intValue();
        // Bit 0 is added before updateChangedFlags. In NetworkImage that bit lets the defaults
        // group be skipped, which keeps the stored contentScale instead of resetting it to Fit.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        NetworkImage.NetworkImage(this.modifier, this.contentScale, this.resId, this.placeholderResId, composer, changed);
        return Unit.INSTANCE;
    }
}
