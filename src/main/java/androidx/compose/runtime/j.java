package androidx.compose.runtime;

import androidx.collection.MutableScatterSet;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that dispatches on a. The argument is cast per kind.
 */
public final class j implements Function1 {
    // Selects which action runs on b.
    public final int a;
    public final Object b;

    public j(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Object invoke(Object value) {
        // A boxed type that does not match the kind, e.g. an Integer for kind 6, throws
        // ClassCastException.
        switch (this.a) {
            case 0:
                return NestedContentMap.a((MovableContentStateReference) this.b, (NestedMovableContent) value);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.i((MutableScatterSet) this.b, value);
            case 2:
                return ComposerImpl.c(this.b, value);
            case 3:
                return MovableContentState.a((MovableContentState) this.b, (MovableContentStateReference) value);
            case 4:
                return Recomposer.a((ControlledComposition) this.b, value);
            case 5:
                return Recomposer.g((Recomposer) this.b, (Throwable) value);
            case 6:
                return SnapshotMutableDoubleStateImpl.a((SnapshotMutableDoubleStateImpl) this.b, (Double) value);
            case 7:
                return SnapshotMutableFloatStateImpl.a((SnapshotMutableFloatStateImpl) this.b, (Float) value);
            case 8:
                return SnapshotMutableIntStateImpl.a((SnapshotMutableIntStateImpl) this.b, (Integer) value);
            case 9:
                return SnapshotMutableLongStateImpl.a((SnapshotMutableLongStateImpl) this.b, (Long) value);
            // Any kind outside 0 to 9 lands here and accepts any value.
            default:
                return SnapshotMutableStateImpl.a((SnapshotMutableStateImpl) this.b, value);
        }
    }
}
