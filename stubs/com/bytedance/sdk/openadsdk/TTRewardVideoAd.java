// Stand-in for the ad SDK's reward video (an ad service's SDK, not served): the "video" is a
// dialog over the activity, titled with the code id, that the player watches (看完) or skips (跳过);
// either way the ad then closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;

public class TTRewardVideoAd {
    private static final int REWARD_AMOUNT = 1;
    private static final String REWARD_NAME = "reward";

    private final AdSlot mSlot;
    private RewardAdInteractionListener mListener;

    TTRewardVideoAd(AdSlot slot) {
        mSlot = slot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    /** The stand-in downloads nothing, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity) {
        showVideoDialog(activity, mSlot.codeId, () -> {
            mListener.onVideoComplete();
            // Always a passed verify of amount 1 here; the SDK reports the amount set for the ad
            // and can report a failed verify.
            mListener.onRewardVerify(true, REWARD_AMOUNT, REWARD_NAME, 0, "");
            mListener.onAdClose();
        }, () -> {
            mListener.onSkippedVideo();
            mListener.onAdClose();
        });
        mListener.onAdShow();
    }

    /** Shows the video dialog shared with the full-screen video. */
    static void showVideoDialog(Activity activity, String codeId, Runnable onWatched, Runnable onSkipped) {
        new AlertDialog.Builder(activity)
                .setTitle(codeId)
                .setCancelable(false)
                .setPositiveButton("看完", (dialog, which) -> onWatched.run())
                .setNegativeButton("跳过", (dialog, which) -> onSkipped.run())
                .show();
    }
}
