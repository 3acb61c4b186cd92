/*
 * Wraps a Google Mobile Ads AdView as a banner laid over an activity's content, with subclasses
 * choosing the ad size through GetAdSize. Initialize creates the view on the UI thread and has to
 * run before Load, Show, Hide or SetPosition, since they dereference _adView or the stored
 * activity. Events from the AdView go to an IMLAdCallback, mostly on new background threads. The
 * banner's FrameLayout margins are rebuilt from the position code, the custom offsets and the
 * safe-area insets when it is shown or when the root view's bounds change. As a lifecycle callback
 * it passes pause and resume of its own activity to overridable handlers and tears itself down
 * when that activity is destroyed.
 */
package com.jalvovio.android.admobmediation.lib;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public abstract class AMLAdmobBanner implements Application.ActivityLifecycleCallbacks {
    protected static final int POSITION_BOTTOM = 1;
    protected static final int POSITION_TOP = 0;
    /**
     * POSITION_CUSTOM makes GetLayoutParams use _horizontalOffset and _verticalOffset as the left
     * and top margins instead of a preset gravity edge.
     */
    protected static final int POSITION_CUSTOM = -1;
    /**
     * Set by Hide and cleared by Initialize and Show; while true, UpdatePosition does nothing and
     * onAdLoaded skips its automatic Show.
     */
    private boolean _hidden;
    /**
     * Pixel size of the requested ad, -1 until the first onAdLoaded computes it.
     */
    private int _height = -1;
    private int _width = -1;
    private boolean _loaded;
    /**
     * Adapter class of the network that filled the latest load, null before any load succeeds.
     */
    private String _mediationAdapterClassName;
    protected int _positionCode;
    protected int _verticalOffset;
    protected int _horizontalOffset;
    protected AdView _adView;
    protected Activity _unityPlayerActivity;
    private IMLAdCallback _unityListener;
    /**
     * Kept in a field so Destroy can remove the same listener instance from the root view.
     */
    private View.OnLayoutChangeListener _layoutChangeListener;

    public void Initialize(final Activity activity, final String publisherId, IMLAdCallback listener, boolean registerAsActivityLifecycleCallbacks) {
        _unityPlayerActivity = activity;
        _unityListener = listener;

        // View creation is posted to the UI thread, so _adView is not set until this runnable has
        // run.
        _unityPlayerActivity.runOnUiThread(() -> {
            AdSize adSize = GetAdSize();

            CreateAdView(publisherId, adSize);
            // Offsets start at zero and the banner starts unhidden, but the view itself stays GONE
            // until onAdLoaded calls Show.
            _horizontalOffset = 0;
            _verticalOffset = 0;
            _hidden = false;

            // Registering lets onActivityPaused, onActivityResumed and onActivityDestroyed react
            // to this activity; Destroy unregisters it again.
            if (registerAsActivityLifecycleCallbacks && activity != null) {
                activity.getApplication().registerActivityLifecycleCallbacks(this);
            }
        });
    }

    public boolean IsLoaded() { return _loaded; }

    public String GetMediationAdapterClassName() { return _mediationAdapterClassName;}

    public void Load() {
        _unityPlayerActivity.runOnUiThread(() -> {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            // Without consent, the shared non-personalized extras bundle is attached for the AdMob
            // adapter.
            if (!MLAdmobMediation.IsConsentGiven()) {
                adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, MLAdmobMediation.NPA_EXTRAS);
            }
            _adView.loadAd(adRequestBuilder.build());
        });
    }

    /**
     * Overload for callers that pre-fill a builder, for example with custom event extras; consent
     * extras are added on the calling thread, and only build and loadAd run on the UI thread.
     */
    public void Load(final AdRequest.Builder requestBuilder) {
        if (!MLAdmobMediation.IsConsentGiven()) {
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, MLAdmobMediation.NPA_EXTRAS);
        }

        _unityPlayerActivity.runOnUiThread(() -> _adView.loadAd(requestBuilder.build()));
    }

    /**
     * Also called from onAdLoaded, so each successful load while not hidden re-applies the layout
     * and sends one onAdOpened report.
     */
    public void Show() {
        _unityPlayerActivity.runOnUiThread(() -> {
            _hidden = false;
            _adView.setVisibility(View.VISIBLE);
            UpdatePosition();
            _adView.resume();

            if (_unityListener != null) {
                new Thread(() -> {
                    // Reading the listener into a local inside the thread means a Destroy that
                    // clears the field before the thread runs suppresses the call, and the null
                    // check cannot race a later clear.
                    IMLAdCallback callback = _unityListener;
                    if (callback != null) {
                        callback.onAdOpened();
                    }
                }).start();
            }
        });
    }

    /**
     * Pauses the AdView as well as hiding it; setting _hidden keeps later loads and layout changes
     * from bringing the banner back.
     */
    public void Hide() {
        _unityPlayerActivity.runOnUiThread(() -> {
            _hidden = true;
            _adView.setVisibility(View.GONE);
            _adView.pause();

            if (_unityListener != null) {
                new Thread(() -> {
                    IMLAdCallback callback = _unityListener;
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                }).start();
            }
        });
    }

    public void SetPositionBottom() {
        SetPosition(POSITION_BOTTOM);
    }

    public void SetPositionTop() {
        SetPosition(POSITION_TOP);
    }

    /**
     * Offsets are pixel margins from the left and top; GetLayoutParams raises each to at least the
     * matching safe inset.
     */
    public void SetPosition(final int positionX, final int positionY) {
        _positionCode = POSITION_CUSTOM;
        _horizontalOffset = positionX;
        _verticalOffset = positionY;

        UpdatePosition();
    }

    /**
     * Preset positions leave the stored offsets in place, but GetLayoutParams ignores them unless
     * the code is POSITION_CUSTOM.
     */
    private void SetPosition(final int positionCode) {
        _positionCode = positionCode;

        UpdatePosition();
    }

    public void Destroy() {
        _unityPlayerActivity.runOnUiThread(() -> {
            if (_adView != null) {
                // The listener is cleared first, so callback threads that have not yet run see
                // null and stay silent.
                _unityListener = null;

                _adView.destroy();

                ViewParent parent = _adView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup)parent).removeView(_adView);
                }
            }
        });

        // These two steps run on the calling thread right away, not inside the UI runnable above.
        _unityPlayerActivity.getWindow().getDecorView().getRootView().removeOnLayoutChangeListener(_layoutChangeListener);
        _unityPlayerActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    /**
     * Does nothing before the view exists or while hidden; otherwise the params are recomputed and
     * applied on the UI thread, so any thread may call it.
     */
    private void UpdatePosition() {
        if (_adView != null && !_hidden) {
            _unityPlayerActivity.runOnUiThread(() -> {
                FrameLayout.LayoutParams adLayoutParams = GetLayoutParams();
                _adView.setLayoutParams(adLayoutParams);
            });
        }
    }

    private void CreateAdView(final String publisherId, final AdSize adSize) {
        // The view starts transparent and GONE and is added over the activity content with the
        // current position's params; it appears only once onAdLoaded calls Show.
        _adView = new AdView(_unityPlayerActivity);
        _adView.setBackgroundColor(Color.TRANSPARENT);
        _adView.setAdUnitId(publisherId);
        _adView.setAdSize(adSize);
        _adView.setVisibility(View.GONE);

        _unityPlayerActivity.addContentView(_adView, GetLayoutParams());

        _adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Read on every load, so it follows whichever network filled the latest request.
                _mediationAdapterClassName = _adView.getResponseInfo().getMediationAdapterClassName();
                _loaded = true;

                // Size comes from the requested AdSize, not the measured view; any exception here,
                // including one from Show, is swallowed so the listener still gets onAdLoaded.
                try {
                    _height = adSize.getHeightInPixels(_unityPlayerActivity);
                    _width = adSize.getWidthInPixels(_unityPlayerActivity);

                    if (!_hidden) {
                        Show();
                    }
                } catch (Exception ignored) { }

                if (_unityListener != null) {
                    new Thread(() -> {
                        IMLAdCallback callback = _unityListener;
                        if (callback != null) {
                            callback.onAdLoaded();
                        }
                    }).start();
                }
            }

            @Override
            public void onAdFailedToLoad(final LoadAdError error) {
                _loaded = false;

                if (_unityListener != null) {
                    _unityListener.onAdFailedToLoad(error.getMessage());
                }
            }

            @Override
            public void onAdOpened() {
                if (_unityListener != null) {
                    new Thread(() -> {
                        IMLAdCallback callback = _unityListener;
                        if (callback != null) {
                            callback.onAdOpened();
                        }
                    }).start();
                }
            }

            @Override
            public void onAdClosed() {
                if (_unityListener != null) {
                    new Thread(() -> {
                        IMLAdCallback callback = _unityListener;
                        if (callback != null) {
                            callback.onAdClosed();
                        }
                    }).start();
                }
            }
        });

        // Paid events pass the AdValue fields straight through, with the value in micros of the
        // given currency code.
        _adView.setOnPaidEventListener(adValue -> {
            if (_unityListener != null) {
                new Thread(() -> {
                    IMLAdCallback callback = _unityListener;
                    if (callback != null) {
                        callback.onPaidEvent(adValue.getPrecisionType(), adValue.getValueMicros(), adValue.getCurrencyCode());
                    }
                }).start();
            }
        });

        // Runs on every layout of the root view, but only an actual change of its bounds while the
        // banner is visible triggers a re-layout.
        _layoutChangeListener = (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (!(left == oldLeft && right == oldRight && bottom == oldBottom && top == oldTop)) {
                if (!_hidden) {
                    UpdatePosition();
                }
            }
        };

        _unityPlayerActivity.getWindow().getDecorView().getRootView().addOnLayoutChangeListener(_layoutChangeListener);
    }

    /**
     * Returns -1 before the first successful load.
     */
    public float GetHeightInPixels() {
        return _height;
    }

    public float GetWidthInPixels() {
        return _width;
    }

    /**
     * Builds WRAP_CONTENT params whose gravity comes from the position code and whose margins keep
     * the banner clear of the safe insets.
     */
    private FrameLayout.LayoutParams GetLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = MLAdmobUtils.GetLayoutGravityForPositionCode(_positionCode);

        MLAdmobUtils.Insets insets = MLAdmobUtils.GetSafeInsets(_unityPlayerActivity);
        int leftValue = insets.left;
        int topValue = insets.top;
        int bottomValue = insets.bottom;
        int rightValue = insets.right;

        // Bottom and right insets apply as margins for every position.
        params.bottomMargin = bottomValue;
        params.rightMargin = rightValue;

        // Example: with a left inset of 40 px, an offset of 10 gives a left margin of 40 and an
        // offset of 100 gives 100; an offset replaces the inset only when it is at least as large.
        if (_positionCode == POSITION_CUSTOM) {
            if (_horizontalOffset >= leftValue) {
                leftValue = _horizontalOffset;
            }

            if (_verticalOffset >= topValue) {
                topValue = _verticalOffset;
            }

            params.leftMargin = leftValue;
            params.topMargin = topValue;

        } else {
            // Preset positions keep the left inset; the top inset is used only for POSITION_TOP,
            // because a bottom banner is spaced from its edge by bottomMargin.
            params.leftMargin = leftValue;
            if (_positionCode == POSITION_TOP) {
                params.topMargin = topValue;
            }
        }

        return params;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityStarted(Activity activity) { }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only events for the activity given to Initialize, and only after the view exists, reach
        // the handlers.
        if (_adView != null) {
            if (activity == _unityPlayerActivity) {
                ActivityResumedHandler();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (_adView != null) {
            if (activity == _unityPlayerActivity) {
                ActivityPausedHandler();
            }
        }
    }

    /**
     * Hooks for subclasses; the base class does nothing on pause or resume.
     */
    public void ActivityPausedHandler(){ }

    public void ActivityResumedHandler(){ }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    /**
     * Destroying the host activity tears the banner down, which also unregisters this callback.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == _unityPlayerActivity) {
            Destroy();
        }
    }

    /**
     * Called on the UI thread during Initialize, before the AdView is created.
     */
    public abstract AdSize GetAdSize();

    /**
     * Tag that each subclass supplies; nothing in this class reads it.
     */
    protected abstract String GetLogTag();
}
