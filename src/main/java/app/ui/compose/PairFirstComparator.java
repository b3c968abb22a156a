package app.ui.compose;

import base.ClickableSpanItem;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Compares items by their order field. A non-ClickableSpanItem argument, or an order that isn't an
 * Integer, throws ClassCastException.
 */
public final class PairFirstComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return ComparisonsKt.compareValues((Integer) ((ClickableSpanItem) o1).order, (Integer) ((ClickableSpanItem) o2).order);
    }
}
