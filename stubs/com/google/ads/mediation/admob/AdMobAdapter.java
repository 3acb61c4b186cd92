/* Stand-in for the Google Mobile Ads SDK's AdMob adapter (an ad service, not rebuilt here): the key for its extras bundle. */
package com.google.ads.mediation.admob;

public class AdMobAdapter { }
