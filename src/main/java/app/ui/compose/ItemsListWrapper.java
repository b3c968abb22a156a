/*
 * Holds the arguments of one ClickableText.ItemsList call and makes that call again each time
 * invoke runs with a Composer.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ItemsListWrapper implements Function2 {
    public final String title;
    public final List items;
    public final Modifier modifier;
    public final long color;
    /**
     * flagsA and flagsB go through as ordinary fifth and sixth arguments; flagsC serves as the
     * change flags and flagsD as the last argument.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;
    public final int flagsD;

    public ItemsListWrapper(String title, List items, Modifier modifier, long color, int flagsA, int flagsB, int flagsC, int flagsD) {
        this.title = title;
        this.items = items;
        this.modifier = modifier;
        this.color = color;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
        this.flagsD = flagsD;
    }

    @Override
    public Object invoke(Object a0, Object a1) {
        // The Int argument is unboxed but unused, so the new call depends only on the stored
        // fields.
        Composer composer = (Composer) a0;
        ((Number) a1).intValue();
        // flagsC gets bit 0 before updateChangedFlags, so a flagsC of 6 goes in as 7.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flagsC | 1);
        ClickableText.ItemsList(
                this.title,
                this.items,
                this.modifier,
                this.color,
                this.flagsA,
                this.flagsB,
                composer,
                changed,
                this.flagsD);
        return Unit.INSTANCE;
    }
}
