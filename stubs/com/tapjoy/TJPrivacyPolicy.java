/* Stand-in for the Tapjoy SDK (an ad service, not rebuilt here): keeps the privacy values it is handed. */
package com.tapjoy;

public class TJPrivacyPolicy {
    public Boolean subjectToGDPR;
    public String userConsent;

    public void setSubjectToGDPR(boolean isSubjectToGDPR) {
        subjectToGDPR = isSubjectToGDPR;
    }

    public void setUserConsent(String consent) {
        userConsent = consent;
    }
}
