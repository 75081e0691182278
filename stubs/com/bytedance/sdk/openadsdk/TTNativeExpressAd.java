// Stand-in for the ad SDK's interstitial express ad (an ad service's SDK, not served): renders a
// plain view showing the code id and shows it in a dialog with a 关闭 button.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    private static final int INTERACTION_TYPE = 0;

    private final Context mContext;
    private final AdSlot mSlot;
    private AdInteractionListener mListener;
    private View mView;
    private AlertDialog mDialog;

    TTNativeExpressAd(Context context, AdSlot slot) {
        mContext = context;
        mSlot = slot;
    }

    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /**
     * This stub never calls onAdClicked or onRenderFail, which the SDK calls on a tap or a failed
     * render.
     */
    public void setExpressInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public void render() {
        TextView view = new TextView(mContext);
        view.setText(mSlot.codeId);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(255, 204, 0));
        mView = view;
        // Passes the requested size, not the rendered size that the SDK reports.
        mListener.onRenderSuccess(mView, mSlot.expressWidth, mSlot.expressHeight);
    }

    public void showInteractionExpressAd(Activity activity) {
        mDialog = new AlertDialog.Builder(activity)
                .setTitle(mSlot.codeId)
                .setView(mView)
                .setCancelable(false)
                .setPositiveButton("关闭", (dialog, which) -> mListener.onAdDismiss())
                .show();
        mListener.onAdShow(mView, INTERACTION_TYPE);
    }

    public void destroy() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
