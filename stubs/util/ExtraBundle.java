package util;

import android.util.SparseArray;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. Values for an SDK call, by key.
 */
public class ExtraBundle {
    public final SparseArray values;

    public ExtraBundle(SparseArray values) {
        this.values = values;
    }
}
