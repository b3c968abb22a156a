package model;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. A callback an ad type reports.
 */
public class CallbackConfig {
    public String name;
}
