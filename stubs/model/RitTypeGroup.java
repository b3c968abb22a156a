package model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. The mediation groups of one ad type.
 */
public class RitTypeGroup {
    public int ritType;
    public List<MediationGroup> mediationGroups = new ArrayList<>();
}
