package loader;

import route.RewardListener;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. The reward ad listener of a tools test;
 * [holder] the ad.
 */
public class ToolsRewardListener implements RewardListener {
    public RewardAdHolder holder;
}
