/*
 * Connects the Cocos2d-x JavaScript game to the ad SDK. Static entry points move work onto the
 * Android UI thread and forward it to one lazily created instance, which loads and shows rewarded
 * video, banner, interstitial express and full-screen video ads. Each load callback stores the
 * returned ad in a field, and the matching show method acts only when that field is set, so a load
 * has to complete before its show call does anything. Interstitial and full-screen ads request a
 * replacement when the current one is dismissed, closed or skipped. Rewarded-video events go back
 * to the game by evaluating a JavaScript call on the GL thread.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Passes itself as the listener for rewarded-video loads, so those results arrive at this
 * instance's onError, onRewardVideoAdLoad and onRewardVideoCached rather than at an anonymous
 * listener like the other ad types use.
 */
public class TtadHelper implements TTAdNative.RewardVideoAdListener {
    private static final String TAG = "TtadHelper";

    /**
     * Created on the first getInstance call, and every later call returns the same object, so all
     * ad fields below belong to this one instance.
     */
    private static TtadHelper mInstance;

    /**
     * Needs SDKWrapper to already hold a context. Every show path casts that context to Activity,
     * and the static entry points cast it to Cocos2dxActivity.
     */
    TtadHelper() {
        Context context = SDKWrapper.getInstance().getContext();

        TTAdConfig config = new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")  // 穿山甲平台注册的媒体appid
                .useTextureView(true)
                .appName("尽情乐一乐")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(false)
                .directDownloadNetworkType(4, 5)
                .supportMultiProcess(false)
                .build();
        // The SDK is initialised before createAdNative is called, and mTTAdNative, set on the next
        // line, is the loader that every load method in this class uses.
        TTAdSdk.init(context, config);
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);

        //申请部分权限
        TTAdSdk.getAdManager().requestPermissionIfNecessary(context);
    }

    /**
     * The first caller triggers SDK initialisation through the constructor, so whichever static
     * entry point runs first pays that cost.
     */
    public static TtadHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TtadHelper();
        }
        return mInstance;
    }

    /**
     * The current interstitial. It is set by the load callback, rendered by showInteractionAd, and
     * destroyed and nulled when the ad is dismissed.
     */
    private TTNativeExpressAd mTTAd;

    private TTRewardVideoAd mttRewardVideoAd = null;
    private TTBannerAd mttBannerAd = null;
    private TTAdNative mTTAdNative;
    private String mRewardedPlacementId = "";
    /**
     * Holds the last interstitial slot id so that onAdDismiss can request a new ad for the same
     * slot.
     */
    private String mCodeId = null; // 缓存codeId

    //激励发放-------------------
    private static String mRewardCodeId = "YOUR_REWARD_CODE_ID";
    /**
     * The outcome arrives asynchronously at onRewardVideoAdLoad or onError on this object.
     * extString is sent as media extra alongside the 1080x1920 image size.
     */
    public void loadRewardVideoAd(String codeId, int orientation, String extString){
        Log.d(TAG, "loadRewardAd----1111...." + codeId + "..." + orientation + "..." + mRewardCodeId);
        AdSlot adslot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(1080, 1920)
                .setMediaExtra(extString)
                .setOrientation(orientation)
                .build();
        mTTAdNative.loadRewardVideoAd(adslot, this);
    }

    /**
     * Does nothing until onRewardVideoAdLoad has stored an ad. The same stored ad stays in the
     * field after it is shown.
     */
    public void showRewardVideoAd(){
        if(mttRewardVideoAd != null){
            //step6:在获取到广告后展示
            Context context = SDKWrapper.getInstance().getContext();
            mttRewardVideoAd.showRewardVideoAd((Activity)context);
        }
    }

    //BannerAd
    public void loadBannerAd(String codeId){
        // Requests a single banner at 600x300 with deep links allowed.
        AdSlot adslot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(600, 300)
                .build();
        //step5:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerAd(adslot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onBannerAdLoad(final TTBannerAd ad) {
                // A null ad or a null banner view ends the callback quietly, and any banner
                // already on screen stays in place.
                if (ad == null) {
                    return;
                }

                //获取广告view
                final View bannerView = ad.getBannerView();
                if (bannerView == null) {
                    return;
                }

                //设置轮播的时间间隔
                ad.setSlideIntervalTime(30 * 1000);

                //获取当前的activity
                final Activity activity =  (Activity)SDKWrapper.getInstance().getContext();

                // The banner is appended to the activity's root content frame, so it overlays the
                // game view; a later successful load replaces the earlier banner.
                FrameLayout js_banner_container = activity.findViewById(android.R.id.content);
                // The old view is removed through the stored ad before the field is overwritten;
                // reversing these two lines would remove nothing and leave the old banner stacked
                // under the new one.
                if (mttBannerAd != null) {
                    js_banner_container.removeView(mttBannerAd.getBannerView());
                }
                mttBannerAd = ad;
                //展示广告
                js_banner_container.addView(bannerView);

                //设置广告互动监听回调
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }
                });
            }
        });
    }

    //插屏广告
    public void loadInteractionAd(String codeId){
        // Cached before the request so a later dismiss can reload this slot even if no ad comes
        // back.
        mCodeId = codeId;
        //step4: 创建插屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)//广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(360, 720) //期望模板广告view的size
                .setImageAcceptedSize(600, 900)
                .build();

        //step5:请求广告，调用插屏广告异步请求接口
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG,"插屏加载出错 Code:"+code+"message" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result returns without touching mTTAd, so any earlier
                // interstitial remains the one that will be shown.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, which matches the count of 1 in the slot.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
            }
        });
    }

    /**
     * Showing is a two-step flow: showInteractionAd calls render(), and the SDK's onRenderSuccess
     * then calls showInteractionExpressAd. On dismiss the ad is released and a fresh one is
     * requested.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                // Nulling the field after destroy makes showInteractionAd skip rendering until the
                // reload's callback stores a new ad.
                mTTAd.destroy();
                mTTAd = null;
                // Goes through the static entry point, so the reload is posted to the UI thread
                // and uses the cached mCodeId.
                loadInterAd(mCodeId);
            }

            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAG,"被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d(TAG,"广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView","render fail:");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView","render suc:");
                // 在渲染成功回调时展示广告
                Context context = SDKWrapper.getInstance().getContext();
                // This is where the interstitial actually appears, and it only happens after a
                // successful render.
                mTTAd.showInteractionExpressAd((Activity)context);
            }
        });
    }

    /**
     * Only starts rendering, because display waits for onRenderSuccess. The log line is written
     * even when no ad is loaded.
     */
    public void showInteractionAd(){
        if(mTTAd!=null){
            mTTAd.render();
        }
        Log.d(TAG,"播放插屏");
    }

    private TTFullScreenVideoAd mttFullVideoAd = null;

    /**
     * Unlike the other loaders, this one uses a slot id written into the code instead of a
     * parameter.
     */
    public void loadFullVideoAd() {
        //step4:创建全屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_FULL_VIDEO_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();

        //step5:请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG,"load fullVideoAd fail,code:" + code + "message:" + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Replaces any previous full-screen ad. The interaction listener is attached to
                // the new ad before anything can show it.
                mttFullVideoAd = ad;

                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Closing and skipping both request the next ad through the static method,
                        // which posts loadFullVideoAd to the UI thread. Until that load finishes,
                        // the field still holds the ad that was just played.
                        loadFullScreenVideoAd();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {
                        loadFullScreenVideoAd();
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    public void showFullVideoAd(){
        if(mttFullVideoAd != null){
            //step6:展示广告
            Context context = SDKWrapper.getInstance().getContext();
            // The context must be an Activity for this cast to work.
            mttFullVideoAd.showFullScreenVideoAd((Activity)context);
        }
    }

    //静态方法
    public static void loadRewardAd(final String codeId, final int orientation, final String extString){
        // Each static entry point follows the same pattern: take the shared context, cast it to
        // Cocos2dxActivity, and run the instance method inside runOnUiThread, so ad requests and
        // view changes happen on the UI thread.
        Context context = SDKWrapper.getInstance().getContext();
        ((Cocos2dxActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mRewardCodeId appears here only in the log; the slot actually requested is the
                // codeId argument.
                Log.d(TAG,"loadRewardAd----" + codeId +"..." + orientation + "..." + mRewardCodeId);
                TtadHelper.getInstance().loadRewardVideoAd(codeId, orientation, extString);
            }
        });
    }

    public static void showRewardAd(){
        Context context = SDKWrapper.getInstance().getContext();
        ((Cocos2dxActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"showRewardAd----");
                TtadHelper.getInstance().showRewardVideoAd();
            }
        });
    }

    /**
     * Called by the game and by the interstitial dismiss handler alike.
     */
    public static void loadInterAd(final String codeId){
        Log.d(TAG,"展示插屏广告" + codeId);
        Context context = SDKWrapper.getInstance().getContext();
        ((Cocos2dxActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"loadInterAd----");
                TtadHelper.getInstance().loadInteractionAd(codeId);
            }
        });
    }

    public static void showInteractionAds(){
        Context context = SDKWrapper.getInstance().getContext();
        ((Cocos2dxActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"showInteractionAd----");
                TtadHelper.getInstance().showInteractionAd();
            }
        });
    }

    /**
     * Also used by the full-screen close and skip handlers to fetch the next ad.
     */
    public static void loadFullScreenVideoAd(){
        Log.d(TAG,"加载全屏广告");
        Context context = SDKWrapper.getInstance().getContext();
        ((Cocos2dxActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"loadFullVideoAd----");
                TtadHelper.getInstance().loadFullVideoAd();
            }
        });
    }

    public static void showFullScreenVideoAd(){
        Log.d(TAG,"展示全屏广告");
        Context context = SDKWrapper.getInstance().getContext();
        ((Cocos2dxActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"showFullVideoAd----");
                TtadHelper.getInstance().showFullVideoAd();
            }
        });
    }

    //广告状态监听----------------------------------------------------------------
    @Override
    public void onError(int code, String message) {
    }
    //和原生交互的方法
    private void handlerMessageToGame(final String method , final String codeId) {
        // 在GLThread线程中调用JS层的方法
        Context context = SDKWrapper.getInstance().getContext();

        ((Cocos2dxActivity)context).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "发送监听....." + method + "..." + codeId);
                // Builds a call that passes an empty string, whatever codeId holds. For example,
                // method "onSkippedVideo" becomes onSkippedVideo(""). codeId only shows up in the
                // log line above.
                String callJsCode = String.format("%s(\"%s\")", method, "");
                // Runs inside runOnGLThread so that the JavaScript is evaluated on the engine's GL
                // thread rather than the UI thread that delivers SDK callbacks.
                Cocos2dxJavascriptJavaBridge.evalString(callJsCode);
            }
        });
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        // Tells the game a rewarded ad is ready; the evaluation is posted to the GL thread, so it
        // runs after this callback returns.
        TtadHelper.getInstance().handlerMessageToGame("onRewardVideoAdLoad" ,"");

        // Overwrites any earlier rewarded ad, and showRewardVideoAd will play this one.
        mttRewardVideoAd = ttRewardVideoAd;

        // A new listener is created for each loaded ad, so mRewardVerified starts out false for
        // every ad.
        mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            // Set once this ad's reward is verified; the close toast announces a reward only then.
            private boolean mRewardVerified = false;

            @Override
            public void onAdShow() {
                Context context = SDKWrapper.getInstance().getContext();
                Toast.makeText(context, "曝光成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                // The reward toast on close appears only if a verify callback reported success for
                // this ad.
                if (mRewardVerified) {
                    Context context = SDKWrapper.getInstance().getContext();
                    Toast.makeText(context, "奖励发放", Toast.LENGTH_SHORT).show();
                }
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                Context context = SDKWrapper.getInstance().getContext();
                Toast.makeText(context, "视频播放完成", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onVideoError() {
            }

            //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String errorMsg) {
                // Both onRewardVerify variants do the same thing: a true rewardVerify sets the
                // flag and sends onRewardVerify to the game. A false value does neither, and the
                // amount, name and error arguments are ignored.
                if (rewardVerify) {
                    mRewardVerified = true;
                    TtadHelper.getInstance().handlerMessageToGame("onRewardVerify" ,"");
                }
            }

            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                if (rewardVerify) {
                    mRewardVerified = true;
                    TtadHelper.getInstance().handlerMessageToGame("onRewardVerify" ,"");
                }
            }

            @Override
            public void onSkippedVideo() {
                // Sends a skip notice to the game; the reward flag is left as it is.
                TtadHelper.getInstance().handlerMessageToGame("onSkippedVideo" ,"");
            }
        });
        // Every download callback is empty, so download progress and installs are not reported to
        // the game.
        mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * Nothing happens here; the game was already notified when the ad loaded.
     */
    @Override
    public void onRewardVideoCached() {
    }
}
