package adapter;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. The versions of a network's SDK and
 * adapter.
 */
public class AdapterInfo {
    public String sdkVersion;
    public String adapterVersion;
}
