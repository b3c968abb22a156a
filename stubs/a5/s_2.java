package a5;

/** Stand-in for the mediation ad SDK's ad load type under the shrunk name the app's splash code uses. */
public enum s_2 {
    UNKNOWN
}
