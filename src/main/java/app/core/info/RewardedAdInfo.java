package app.core.info;

import base.ui.list.OptionItem;

import nan.ApplicationBase.FragmentInfo;

/**
 * What the rewarded-ad screen is opened with: the ad to show and the option it unlocks.
 */
public class RewardedAdInfo extends FragmentInfo {
    private final AdInfo adInfo;
    private final OptionItem option;

    public RewardedAdInfo(AdInfo adInfo, OptionItem option) {
        this.adInfo = adInfo;
        this.option = option;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public OptionItem getOption() {
        return option;
    }
}
