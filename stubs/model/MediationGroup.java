package model;

import java.util.ArrayList;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. A mediation group (code id) with its
 * network code ids.
 */
public class MediationGroup {
    public String id;
    public int ritType = -1;
    public ArrayList<MediaConfig> mediaConfigs = new ArrayList<>();
}
