// Stand-in for the ad SDK's banner (an ad service's SDK, not served): a plain view in one solid
// colour showing the code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class TTBannerAd {
    private static final int INTERACTION_TYPE = 0;

    private final TextView mView;
    private AdInteractionListener mListener;

    TTBannerAd(Context context, AdSlot slot) {
        mView = new TextView(context);
        mView.setText(slot.codeId);
        mView.setTextColor(Color.WHITE);
        mView.setBackgroundColor(Color.rgb(0, 102, 204));
        mView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onAdClicked(view, INTERACTION_TYPE);
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    public View getBannerView() {
        return mView;
    }

    /** The stand-in has one banner, so nothing slides. */
    public void setSlideIntervalTime(int intervalTime) {
    }

    /**
     * This stub never calls onAdShow, unlike the SDK, which reports each banner display through
     * it.
     */
    public void setBannerInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }
}
