package route;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. The listener of a tools reward ad.
 */
public interface RewardListener {
}
