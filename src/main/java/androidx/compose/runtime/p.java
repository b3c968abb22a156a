package androidx.compose.runtime;

import f8.a0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Function2 whose second argument is cast to a0_2, so any other type throws ClassCastException.
 */
public final class p implements Function2 {
    // Selects which Updater action runs with b.
    public final int a;
    public final Function1 b;

    public p(Function1 function, int kind) {
        this.a = kind;
        this.b = function;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.a) {
            case 0:
                // Kind 0 calls Updater.a, and every other kind calls Updater.b.
                return Updater.a(this.b, first, (a0_2) second);
            default:
                return Updater.b(this.b, first, (a0_2) second);
        }
    }
}
