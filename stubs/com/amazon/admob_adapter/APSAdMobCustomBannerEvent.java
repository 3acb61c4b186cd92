/* Stand-in for Amazon's APS adapter for AdMob (an ad service, not rebuilt here): the banner custom event's key. */
package com.amazon.admob_adapter;

public class APSAdMobCustomBannerEvent { }
