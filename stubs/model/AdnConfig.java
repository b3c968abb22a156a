package model;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. An ad network of the mediation config.
 */
public class AdnConfig {
    public String appId;
    public String appKey;
    public String adnName;

    public String getSdkName() {
        return adnName;
    }
}
