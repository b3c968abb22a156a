package registry;

import java.util.ArrayList;
import java.util.List;

import model.AdnConfig;
import model.MediationGroup;
import model.RitTypeGroup;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. The mediation config the SDK fetched;
 * empty, since the stand-in SDK fetches none.
 */
public final class MediationRegistry {
    public static List<MediationGroup> mediationGroups = new ArrayList<>();
    private static final List<AdnConfig> ADN_CONFIGS = new ArrayList<>();
    private static final List<RitTypeGroup> RIT_TYPE_GROUPS = new ArrayList<>();

    private MediationRegistry() {
    }

    public static List<AdnConfig> getAdnConfigs() {
        return ADN_CONFIGS;
    }

    public static List<RitTypeGroup> getRitTypeGroups() {
        return RIT_TYPE_GROUPS;
    }
}
