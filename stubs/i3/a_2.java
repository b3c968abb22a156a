package i3;

import android.util.SparseArray;

/**
 * Stand-in for a helper of the mediation SDK (kept under the shrunk name the callers use), which
 * cannot be had: only the members this app calls.
 */
public final class a_2 {
    private a_2() {
    }

    /** Puts the event id under eventKey and the wanted return type under classKey. */
    public static void o(int event, SparseArray values, int eventKey, int classKey, Class returnType) {
        values.put(eventKey, event);
        values.put(classKey, returnType);
    }
}
