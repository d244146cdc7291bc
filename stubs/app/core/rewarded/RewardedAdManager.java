package app.core.rewarded;

/**
 * Stand-in for the rewarded-ads service: off unless a test turns it on, and an asked-for ad never
 * comes.
 */
public class RewardedAdManager {
    private static boolean enabled;
    private static int requestCount;

    public static boolean isEnabled() {
        return enabled;
    }

    /** Only tests call this. */
    public static void setEnabled(boolean enabled) {
        RewardedAdManager.enabled = enabled;
    }

    /** Asks for an ad; none ever loads. The requests are counted for tests. */
    public static void loadAd() {
        requestCount++;
    }

    public static int getRequestCount() {
        return requestCount;
    }
}
