package app.ui.compose;

import base.ClickableSpanItem;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Compares items by their order field. A non-ClickableSpanItem argument throws ClassCastException.
 */
public final class SpanOrderComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return ComparisonsKt.compareValues(((ClickableSpanItem) o1).order, ((ClickableSpanItem) o2).order);
    }
}
