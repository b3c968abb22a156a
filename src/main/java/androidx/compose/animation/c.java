package androidx.compose.animation;

import androidx.compose.foundation.text.input.internal.selection.TextFieldPreparedSelection;
import androidx.compose.foundation.text.selection.BaseTextPreparedSelection;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateMapKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.internal.InlineClassHelperKt;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.compose.ui.unit.Dp;

import c0.NoWhenBranchException;

import kotlin.jvm.functions.Function2;

/**
 * Static helpers that each fold a short call sequence into one call and return what its last step
 * yields.
 */
public abstract class c {
    /**
     * Runs content with the given changed flags and then ends the current node, so content must
     * emit into a node that is already open.
     */
    public static void A(Composer composer, int changed, Function2 content) {
        content.invoke(composer, changed);
        composer.endNode();
    }

    public static boolean B(Composer composer, int changed, Function2 content) {
        content.invoke(composer, changed);
        composer.endNode();
        // The tracing flag is read only after the node has been ended.
        return ComposerKt.isTraceInProgress();
    }

    /**
     * Example: value 2, multiplier 3, offset 1 and factor 0.5 give (6 + 1) * 0.5 = 3.5.
     */
    public static float C(float value, float multiplier, float offset, float factor) {
        return (value * multiplier + offset) * factor;
    }

    /**
     * Integer division truncates toward zero: total 10, width 3, divisor 2 gives 3, and a negative
     * gap of -3 gives -1. A divisor of 0 throws ArithmeticException.
     */
    public static int D(Placeable placeable, int total, int divisor) {
        return (total - placeable.getWidth()) / divisor;
    }

    /**
     * A scale of 0 yields infinity or NaN rather than throwing.
     */
    public static float a(float value, float origin, float scale, float offset) {
        return (value - origin) / scale + offset;
    }

    /**
     * Hash-combining step of the form (hash + seed) * multiplier, e.g. hash 5, seed 7, multiplier
     * 31 gives 372. Int overflow wraps silently.
     */
    public static int b(float value, int seed, int multiplier) {
        return (Dp.hashCode_impl(value) + seed) * multiplier;
    }

    public static int c(int value, int seed, int multiplier) {
        return (Integer.hashCode(value) + seed) * multiplier;
    }

    /**
     * A null value throws NullPointerException.
     */
    public static int d(int seed, int multiplier, String value) {
        return (value.hashCode() + seed) * multiplier;
    }

    public static int e(long value, int seed, int multiplier) {
        return (Color.hashCode_impl(value) + seed) * multiplier;
    }

    /**
     * The cached x is reset on selection, but the length comes from the text of other.
     */
    public static int f(TextFieldPreparedSelection selection, TextFieldPreparedSelection other) {
        selection.textPreparedSelectionState.resetCachedX();
        return other.text.length();
    }

    public static int g(BaseTextPreparedSelection selection) {
        selection.getState().resetCachedX();
        return selection.getText$foundation_release().length();
    }

    public static int h(Placeable placeable, int total, int divisor) {
        return (total - placeable.getHeight()) / divisor;
    }

    public static int i(LayoutNode node) {
        return node.getNodes$ui_release().getHead$ui_release().getAggregateChildKindSet$ui_release();
    }

    public static int j(boolean value, int seed, int multiplier) {
        return (Boolean.hashCode(value) + seed) * multiplier;
    }

    /**
     * Writes the named entry into sequence but returns the properties of info, which need not be
     * the same sequence.
     */
    public static ValueElementSequence k(float value, ValueElementSequence sequence, String name, InspectorInfo info) {
        sequence.set(name, Dp.box_impl(value));
        return info.getProperties();
    }

    public static ValueElementSequence l(boolean value, ValueElementSequence sequence, String name, InspectorInfo info) {
        sequence.set(name, value);
        return info.getProperties();
    }

    /**
     * If the call before it returns normally, a new exception with code 0 is returned, not thrown.
     */
    public static NoWhenBranchException m() {
        SnapshotStateMapKt.unsupported();
        return new NoWhenBranchException(0);
    }

    public static NoWhenBranchException n(String name) {
        InlineClassHelperKt.throwIllegalStateExceptionForNullCheck(name);
        return new NoWhenBranchException(0);
    }

    /**
     * Returns the whole builder content, including anything it held before text was appended.
     */
    public static String o(char suffix, String text, StringBuilder builder) {
        builder.append(text);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Example: prefix "(", 1, ", ", 2 gives "(1, 2".
     */
    public static String p(int first, int second, String prefix, String middle) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).toString();
    }

    public static String q(int first, int second, String prefix, String middle, String tail) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(tail).toString();
    }

    public static String r(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String s(long value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String t(String prefix, int value, char suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String u(String first, String second) {
        return first + second;
    }

    public static String v(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder w(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder x(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static void y(float value, StringBuilder builder, String suffix) {
        builder.append((Object) Dp.toString_impl(value));
        builder.append(suffix);
    }

    public static void z(long value, String suffix, StringBuilder builder) {
        builder.append((Object) Color.toString_impl(value));
        builder.append(suffix);
    }
}
