package plugin;

import android.os.Bundle;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. The SDK plugin's extras.
 */
public interface PluginHandle {
    Object getExtra(Class type, Bundle args);
}
