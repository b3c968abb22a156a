package model;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. One network code id of a mediation group;
 * [test] 1 passed, 2 failed.
 */
public class MediaConfig {
    public String mediaId;
    public int ritType;
    public String adnName;
    public int subAdType;
    public int originType;
    public int test;
    public boolean serverBidding;

    public boolean isServerBidding() {
        return serverBidding;
    }
}
