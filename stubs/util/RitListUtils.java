package util;

import java.util.ArrayList;
import java.util.List;

import model.RitItem;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. Keeps the last read rit list.
 */
public final class RitListUtils {
    public static final List<RitItem> rits = new ArrayList<>();

    private RitListUtils() {
    }

    public static void update(List<RitItem> items) {
        rits.clear();
        rits.addAll(items);
    }
}
