package com.jalvovio.android.admobmediation.lib;

/**
 * Rewarded ad event listener: the ad events plus the reward.
 */
public interface IMLRewardAdCallback extends IMLAdCallback {
    void onUserEarnedReward();
}
