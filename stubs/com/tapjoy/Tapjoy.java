/* Stand-in for the Tapjoy SDK (an ad service, not rebuilt here): hands out its one privacy policy. */
package com.tapjoy;

public class Tapjoy {
    private static final TJPrivacyPolicy privacyPolicy = new TJPrivacyPolicy();

    public static TJPrivacyPolicy getPrivacyPolicy() {
        return privacyPolicy;
    }
}
