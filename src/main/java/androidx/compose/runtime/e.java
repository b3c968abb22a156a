package androidx.compose.runtime;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt;
import androidx.savedstate.serialization.SavedStateConfiguration;

import kotlin.jvm.functions.Function2;

import vb.JvmType;

/**
 * Function2 whose first argument is an Integer for kind 0 and a SaverScope for every other kind.
 */
public final class e implements Function2 {
    // Selects which action runs on b and c.
    public final int a;
    public final Object b;
    public final Object c;

    public e(int kind, Object target, Object extra) {
        this.a = kind;
        this.b = target;
        this.c = extra;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (a) {
            case 0:
                return ComposerKt.b((RememberManager) this.b, (SlotWriter) this.c, (Integer) first, second);
            // Any kind other than 0 lands here.
            default:
                return SerializableSaverKt.b((JvmType) this.b, (SavedStateConfiguration) this.c, (SaverScope) first, second);
        }
    }
}
