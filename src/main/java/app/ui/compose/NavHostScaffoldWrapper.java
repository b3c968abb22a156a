/*
 * Captures the eleven values of one NavHostScaffold.show call, among them the navigation
 * controller and two Function3 slots. It calls show again with the supplied Composer each time
 * invoke runs.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class NavHostScaffoldWrapper implements Function2 {
    public final String url;
    public final NavController navController;
    public final Function0 onBack;
    public final boolean enabled;
    public final float elevation;
    public final long color;
    public final int index;
    public final Function3 content;
    public final Function3 header;
    /**
     * changedBits holds the caller's change flags from the first call; defaultBits goes through
     * unchanged as the last argument of show.
     */
    public final int changedBits;
    public final int defaultBits;

    public NavHostScaffoldWrapper(String url, NavController navController, Function0 onBack, boolean enabled, float elevation,
                                 long color, int index, Function3 content, Function3 header, int changedBits, int defaultBits) {
        this.url = url;
        this.navController = navController;
        this.onBack = onBack;
        this.enabled = enabled;
        this.elevation = elevation;
        this.color = color;
        this.index = index;
        this.content = content;
        this.header = header;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public Object invoke(Object a0, Object a1) {
        // The Int argument that follows is only unboxed; a null there would throw
        // NullPointerException.
        Composer composer = (Composer) a0;
        ((Number) a1).intValue();
        // Bit 0 is set first, so a changedBits of 48 becomes 49, before the runtime's
        // updateChangedFlags rewrites the flags for the new call.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        NavHostScaffold.show(this.url, this.navController, this.onBack, this.enabled, this.elevation,
                this.color, this.index, this.content, this.header, composer, changed, this.defaultBits);
        return Unit.INSTANCE;
    }
}
