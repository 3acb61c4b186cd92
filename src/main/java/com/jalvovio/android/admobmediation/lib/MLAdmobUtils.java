package com.jalvovio.android.admobmediation.lib;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.WindowInsets;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Layout and hashing helpers for the ad wrappers.
 */
public class MLAdmobUtils {
    public static class Insets {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    /**
     * Bottom and top are centred; a custom position is anchored top left, so that its margins
     * are the offsets.
     */
    public static int GetLayoutGravityForPositionCode(final int positionCode) {
        switch (positionCode) {
            case AMLAdmobBanner.POSITION_BOTTOM:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case AMLAdmobBanner.POSITION_TOP:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            default:
                return Gravity.TOP | Gravity.LEFT;
        }
    }

    /**
     * The display cutout's safe insets of the activity's window; zero where there are none.
     */
    public static Insets GetSafeInsets(final Activity activity) {
        Insets insets = new Insets();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = windowInsets == null ? null : windowInsets.getDisplayCutout();
            if (cutout != null) {
                insets.left = cutout.getSafeInsetLeft();
                insets.top = cutout.getSafeInsetTop();
                insets.right = cutout.getSafeInsetRight();
                insets.bottom = cutout.getSafeInsetBottom();
            }
        }
        return insets;
    }

    /**
     * The MD5 digest of the text as lower-case hex.
     */
    public static String MD5(final String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
