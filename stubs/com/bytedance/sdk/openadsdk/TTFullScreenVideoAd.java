// Stand-in for the ad SDK's full-screen video (an ad service's SDK, not served): the same dialog
// as the reward video, with no reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private final AdSlot mSlot;
    private FullScreenVideoAdInteractionListener mListener;

    TTFullScreenVideoAd(AdSlot slot) {
        mSlot = slot;
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        TTRewardVideoAd.showVideoDialog(activity, mSlot.codeId, () -> {
            mListener.onVideoComplete();
            mListener.onAdClose();
        }, mListener::onSkippedVideo);
        mListener.onAdShow();
    }
}
