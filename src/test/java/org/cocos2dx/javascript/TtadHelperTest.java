/*
 * Each test gets a fresh AppActivity, calls TtadHelper as the game's JS would, and observes the
 * results only through Robolectric shadows. Scripts sent to JS are read from the bridge's log tag
 * and SDK loads from TtadHelper's log lines, while dialogs, toasts and the content frame are
 * inspected directly. Robolectric resets logs and dialogs between tests.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Each job as the game runs it: AppActivity starts, JS calls TtadHelper, a player taps the ad. */
@RunWith(RobolectricTestRunner.class)
public class TtadHelperTest {
    private AppActivity activity;

    @Before
    public void startApp() {
        // setup drives onCreate, so SDKWrapper holds this activity before any ad call.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void rewardVideoTellsJsOfLoadRewardAndSkip() {
        TtadHelper.loadRewardAd("reward-1", 1, "user=1");
        // The SDK here answers synchronously, so the script is present without idling; a single
        // entry means the cached callback sends nothing to JS.
        assertEquals(List.of("onRewardVideoAdLoad(\"\")"), js());
        TtadHelper.showRewardAd();
        assertEquals("曝光成功", ShadowToast.getTextOfLatestToast());
        tap(AlertDialog.BUTTON_POSITIVE);
        assertTrue(js().contains("onRewardVerify(\"\")"));
        assertEquals("奖励发放", ShadowToast.getTextOfLatestToast());

        // Reloads before the second show. After the skip, the last script must be onSkippedVideo
        // and onRewardVerify must still count 1, so a skip grants no reward.
        TtadHelper.loadRewardAd("reward-1", 1, "user=1");
        TtadHelper.showRewardAd();
        tap(AlertDialog.BUTTON_NEGATIVE);
        List<String> js = js();
        assertEquals("onSkippedVideo(\"\")", js.get(js.size() - 1));
        assertEquals(1, js.stream().filter("onRewardVerify(\"\")"::equals).count());
        assertEquals("曝光成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialReloadsWithSameCodeIdAfterDismiss() {
        TtadHelper.loadInterAd("inter-1");
        TtadHelper.showInteractionAds();
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("inter-1", shadowOf(first).getTitle());
        tap(AlertDialog.BUTTON_POSITIVE);
        // Pressing 关闭 fires onAdDismiss, which must hide this dialog and also reload the ad under
        // the remembered code id inter-1.
        assertFalse(first.isShowing());

        TtadHelper.showInteractionAds();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        assertEquals("inter-1", shadowOf(second).getTitle());
    }

    @Test
    public void fullScreenVideoPreloadsAfterCloseAndSkip() {
        TtadHelper.loadFullScreenVideoAd();
        TtadHelper.showFullScreenVideoAd();
        tap(AlertDialog.BUTTON_POSITIVE);
        // Counts the load log lines: the explicit load plus the preload after the close gives 2,
        // and the preload after the skip makes 3.
        assertEquals(2, fullScreenLoads());
        TtadHelper.showFullScreenVideoAd();
        // No explicit load comes before this show, so the test passes only if the preload left an
        // ad ready.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3, fullScreenLoads());
    }

    @Test
    public void bannerIsAddedToContentFrame() {
        activity.runOnUiThread(() -> TtadHelper.getInstance().loadBannerAd("banner-1"));
        assertEquals(1, content().getChildCount());
        activity.runOnUiThread(() -> TtadHelper.getInstance().loadBannerAd("banner-2"));
        // The count is still 1 after a second load and the text reads banner-2, so the earlier
        // banner view is replaced rather than stacked.
        assertEquals(1, content().getChildCount());
        assertEquals("banner-2", ((TextView) content().getChildAt(0)).getText().toString());
    }

    @Test
    public void emptyCodeIdAndMissingAdDoNothing() {
        TtadHelper.loadRewardAd("", 1, "");
        assertEquals(List.of(), js());
        TtadHelper.getInstance().loadBannerAd("");
        assertEquals(0, content().getChildCount());
        // A brand-new helper has never loaded an ad, so showing must neither open a dialog nor
        // throw.
        new TtadHelper().showRewardVideoAd();
        assertNull(ShadowDialog.getLatestDialog());
    }

    private FrameLayout content() {
        return activity.findViewById(android.R.id.content);
    }

    private static List<String> js() {
        List<String> scripts = new ArrayList<>();
        // Log messages come back in the order they were logged, which gives the sequence of
        // scripts sent to JS.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    private static long fullScreenLoads() {
        // An exact match on the message TtadHelper logs for each full-screen load.
        return ShadowLog.getLogsForTag("TtadHelper").stream().filter(item -> item.msg.equals("loadFullVideoAd----")).count();
    }

    private static void tap(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Lets anything the click posted, such as toasts, run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
