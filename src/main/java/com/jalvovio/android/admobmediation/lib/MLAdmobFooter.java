/*
 * Turns the base banner into a bottom-anchored adaptive banner whose request can carry Amazon APS
 * bid extras, and sends activity pause and resume to both the AdView and IronSource. Initialize
 * sets the position code before the base class builds the view, so the first layout params already
 * use bottom gravity.
 */
package com.jalvovio.android.admobmediation.lib;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;

import com.amazon.admob_adapter.APSAdMobCustomBannerEvent;
import com.amazon.device.ads.DTBAdUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.ironsource.mediationsdk.IronSource;

public class MLAdmobFooter extends AMLAdmobBanner {
    @Override
    public void Initialize(final Activity activity, final String publisherId, IMLAdCallback listener, boolean registerAsActivityLifecycleCallbacks) {
        _positionCode = POSITION_BOTTOM;

        super.Initialize(activity, publisherId, listener, registerAsActivityLifecycleCallbacks);
    }

    @Override
    public void Load() {
        // With a non-empty APS banner slot, the request carries APS custom event extras sized
        // 320x50 on phones and 728x90 otherwise; if building that bundle throws, a plain request
        // is sent.
        if (MLAmazonAPSManager.bannerSlot != null && !MLAmazonAPSManager.bannerSlot.isEmpty()) {
            try {
                Bundle amazonBundle;
                if (MLAmazonAPSManager.isPhone) {
                    amazonBundle = DTBAdUtil.createAdMobBannerRequestBundle(MLAmazonAPSManager.bannerSlot, 320, 50);
                }
                else {
                    amazonBundle = DTBAdUtil.createAdMobBannerRequestBundle(MLAmazonAPSManager.bannerSlot, 728, 90);
                }

                super.Load(new AdRequest.Builder().addCustomEventExtrasBundle(APSAdMobCustomBannerEvent.class, amazonBundle));
            }
            catch (Exception e) {
                e.printStackTrace();

                super.Load();
            }
        }
        else {
            super.Load();
        }
    }

    @Override
    public AdSize GetAdSize() {
        if (_unityPlayerActivity != null) {
            Display display = _unityPlayerActivity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = outMetrics.density;

            float adWidthPixels = outMetrics.widthPixels;
            // Converts the full display width to dp; for example, 1080 px at density 2.625 gives
            // 411 dp.
            int adWidth = (int)(adWidthPixels / density);

            AdSize adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(_unityPlayerActivity, adWidth);

            // In landscape, an adaptive height below 90 dp is replaced with the fixed 320x50
            // BANNER size.
            if (adaptiveSize.getHeight() < 90 && _unityPlayerActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return AdSize.BANNER;
            }

            return adaptiveSize;
        }

        // Without an activity there is no display to measure, so the fixed banner size is used.
        return AdSize.BANNER;
    }

    @Override
    public void ActivityResumedHandler() {
        // Reached only for the activity given to Initialize, and only once _adView exists, because
        // of the base class checks.
        _adView.resume();
        IronSource.onResume(_unityPlayerActivity);
    }

    @Override
    public void ActivityPausedHandler() {
        _adView.pause();
        IronSource.onPause(_unityPlayerActivity);
    }

    @Override
    protected String GetLogTag() {
        return "MLAdmobFooter";
    }
}
