package loader;

import errors.AdError;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. Hears the events of a tools ad.
 */
public interface AdEventCallback {
    void onEvent(String event, AdError error);
}
