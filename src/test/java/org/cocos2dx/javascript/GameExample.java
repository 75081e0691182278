/*
 * Runs the reward video, interstitial, full-screen video and banner in turn against one
 * Robolectric activity. Log output is echoed to stdout, so the bridge scripts and SDK log lines
 * appear among the example's own prints.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: plays the host's part (the game's JS and a player) against AppActivity and
 * prints what happens. It asserts nothing, and the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() {
        // Set before any ad call so that the JS bridge scripts, which only go to Log.d, are
        // printed too.
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        TtadHelper.loadRewardAd("YOUR_REWARD_CODE_ID", 1, "user=1");
        TtadHelper.showRewardAd();
        tap("看完");

        TtadHelper.loadInterAd("YOUR_INTER_CODE_ID");
        TtadHelper.showInteractionAds();
        tap("关闭");
        TtadHelper.showInteractionAds();
        // The interstitial test expects a dismiss to reload the ad, so this should print true.
        System.out.println("example: interstitial shown again: " + ShadowDialog.getLatestDialog().isShowing());

        TtadHelper.loadFullScreenVideoAd();
        TtadHelper.showFullScreenVideoAd();
        tap("看完");

        // The test thread is Robolectric's main thread, so runOnUiThread runs the load at once and
        // the count below already includes the banner.
        activity.runOnUiThread(() -> TtadHelper.getInstance().loadBannerAd("YOUR_BANNER_CODE_ID"));
        FrameLayout content = activity.findViewById(android.R.id.content);
        System.out.println("example: content children after the banner load: " + content.getChildCount());
    }

    private static void tap(String label) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only 跳过 picks the negative button; 看完 and 关闭 both sit on the positive one.
        int button = "跳过".equals(label) ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE;
        System.out.println("example: tap " + label + " on the ad dialog " + shadowOf(dialog).getTitle());
        dialog.getButton(button).performClick();
        // Runs the work that the click posted to the main thread before the toasts are counted.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("example: toasts so far: " + ShadowToast.shownToastCount()
                + ", latest " + ShadowToast.getTextOfLatestToast());
    }
}
