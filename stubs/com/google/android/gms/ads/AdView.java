/*
 * Stand-in for the Google Mobile Ads SDK (not served here; ad services are not rebuilt).
 * A banner view: loading a request shows a plain placeholder banner, with no network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the SDK, which throws when no ad size or ad unit ID is set, this loadAd checks
     * neither.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
        removeAllViews();
        addView(placeholder(getContext(), "Test ad"),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The plain placeholder that a banner or an interstitial shows. */
    static TextView placeholder(Context context, String text) {
        TextView placeholder = new TextView(context);
        placeholder.setText(text);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        return placeholder;
    }

    /** The request that this banner loaded last, or null. */
    public AdRequest getAdRequest() {
        return request;
    }
}
