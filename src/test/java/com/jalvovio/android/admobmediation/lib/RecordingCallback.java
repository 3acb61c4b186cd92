package com.jalvovio.android.admobmediation.lib;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Records the ad events, which arrive on threads of their own. */
class RecordingCallback implements IMLRewardAdCallback {
    final List<String> events = new CopyOnWriteArrayList<>();

    /** Waits until every expected event has arrived. */
    void await(String... expected) throws InterruptedException {
        List<String> wanted = Arrays.asList(expected);
        for (int i = 0; i < 500 && !events.containsAll(wanted); i++) {
            Thread.sleep(10);
        }
        assertTrue(events + " lacks " + wanted, events.containsAll(wanted));
    }

    /** Gives late events time to arrive before the caller checks that none did. */
    List<String> settled() throws InterruptedException {
        Thread.sleep(200);
        return events;
    }

    @Override public void onAdLoaded() { events.add("loaded"); }
    @Override public void onAdFailedToLoad(String error) { events.add("failed: " + error); }
    @Override public void onAdOpened() { events.add("opened"); }
    @Override public void onAdClosed() { events.add("closed"); }
    @Override public void onPaidEvent(int precisionType, long valueMicros, String currencyCode) { events.add("paid " + valueMicros + " " + currencyCode); }
    @Override public void onUserEarnedReward() { events.add("reward"); }
}
