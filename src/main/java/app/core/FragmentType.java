package app.core;

/**
 * The fragments the start can open: the premium offer and the rewarded-ad screen.
 */
public enum FragmentType {
    NewBuyPro,
    RewardedAd
}
