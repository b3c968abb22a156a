package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.Snapshot;

import java.util.Set;

import kotlin.jvm.functions.Function2;

import ob.ChangeChannel;

/**
 * Kinds 0 and 1 expect a Set and a Snapshot. The default kind expects an Integer first.
 */
public final class n implements Function2 {
    // Selects which action runs on b.
    public final int a;
    public final Object b;

    public n(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.a) {
            case 0:
                return Recomposer$recompositionRunner$2.a((Recomposer) this.b, (Set) first, (Snapshot) second);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.a((ChangeChannel) this.b, (Set) first, (Snapshot) second);
            default:
                return ComposerKt.a((RememberManager) this.b, (Integer) first, second);
        }
    }
}
