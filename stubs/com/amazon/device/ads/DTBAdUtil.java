/* Stand-in for the Amazon APS SDK (an ad service, not rebuilt here): the request bundles for the AdMob custom events. */
package com.amazon.device.ads;

import android.os.Bundle;

public class DTBAdUtil {
    public static Bundle createAdMobBannerRequestBundle(String slotUUID, int width, int height) {
        Bundle bundle = createAdMobInterstitialRequestBundle(slotUUID);
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        return bundle;
    }

    public static Bundle createAdMobInterstitialRequestBundle(String slotUUID) {
        Bundle bundle = new Bundle();
        bundle.putString("slot_uuid", slotUUID);
        return bundle;
    }
}
