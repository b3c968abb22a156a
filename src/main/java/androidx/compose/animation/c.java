/*
 * Static helpers shared by Compose callers: two run a content lambda against a composer and then
 * close the current node, others compute affine float transforms and centering offsets for a
 * Placeable, and the rest fold a value's hash into a running hash or build strings. None of them
 * hold state, so they can be called in any order.
 */
package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;

import kotlin.jvm.functions.Function2;

public abstract class c {
    /**
     * Runs content with the composer and changed flags, then ends the node. endNode follows
     * unconditionally, so content must leave a node open for it to close.
     */
    public static void A(Composer composer, int changed, Function2 content) {
        content.invoke(composer, changed);
        composer.endNode();
    }

    /**
     * Same steps as A, then returns whether tracing is in progress, read after the node has been
     * closed.
     */
    public static boolean B(Composer composer, int changed, Function2 content) {
        content.invoke(composer, changed);
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    /**
     * Scale, shift, then scale again: value 2, multiplier 3, offset 1 and factor 0.5 give (6 + 1)
     * * 0.5 = 3.5.
     */
    public static float C(float value, float multiplier, float offset, float factor) {
        return (value * multiplier + offset) * factor;
    }

    /**
     * Spare width split by divisor. With a divisor of 2, total 100 and width 40 give 30, which
     * centers it. The result is negative when the placeable is wider than total. Division
     * truncates, and a divisor of 0 throws ArithmeticException.
     */
    public static int D(Placeable placeable, int total, int divisor) {
        return (total - placeable.getWidth()) / divisor;
    }

    /**
     * Inverse of a scale-and-shift: (10 - 2) / 4 + 1 = 3. Float division by a zero scale yields
     * infinity or NaN instead of throwing.
     */
    public static float a(float value, float origin, float scale, float offset) {
        return (value - origin) / scale + offset;
    }

    /**
     * Hash-combining step used by b, c, d, e and j: add the seed, then multiply. Overflow wraps
     * silently.
     */
    public static int b(float value, int seed, int multiplier) {
        return (Float.hashCode(value) + seed) * multiplier;
    }

    /**
     * Integer.hashCode returns the value itself, so value 5, seed 2 and multiplier 31 give (5 + 2)
     * * 31 = 217.
     */
    public static int c(int value, int seed, int multiplier) {
        return (Integer.hashCode(value) + seed) * multiplier;
    }

    /**
     * A null value throws NullPointerException from hashCode.
     */
    public static int d(int seed, int multiplier, String value) {
        return (value.hashCode() + seed) * multiplier;
    }

    public static int e(long value, int seed, int multiplier) {
        return (Long.hashCode(value) + seed) * multiplier;
    }

    /**
     * Vertical counterpart of D, using height instead of width.
     */
    public static int h(Placeable placeable, int total, int divisor) {
        return (total - placeable.getHeight()) / divisor;
    }

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false.
     */
    public static int j(boolean value, int seed, int multiplier) {
        return (Boolean.hashCode(value) + seed) * multiplier;
    }

    /**
     * Writes name to value into sequence, then returns info's property sequence, which need not be
     * the one just written.
     */
    public static ValueElementSequence l(boolean value, ValueElementSequence sequence, String name, InspectorInfo info) {
        sequence.set(name, value);
        return info.getProperties();
    }

    /**
     * Mutates the given builder. The result includes whatever it held before text and suffix were
     * appended.
     */
    public static String o(char suffix, String text, StringBuilder builder) {
        builder.append(text);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * For example, (3, 4, "(", ",") gives "(3,4".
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

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    public static StringBuilder w(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder x(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
