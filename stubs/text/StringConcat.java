package text;

/**
 * Stand-in for a class of the test tools' JS bridge (kept under the name the callers use), which
 * cannot be had: only the members this app calls.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
