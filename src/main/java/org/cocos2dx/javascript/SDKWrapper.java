/*
 * A lazily created, process-wide singleton that keeps one Context: init sets it and getContext
 * reads it back.
 */
package org.cocos2dx.javascript;

import android.content.Context;

/**
 * Holds the activity's context for the ad helpers; AppActivity hands itself in when it starts.
 */
public class SDKWrapper {
    private static SDKWrapper mInstance;
    private Context mContext;

    public static SDKWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new SDKWrapper();
        }
        return mInstance;
    }

    public void init(Context context) {
        mContext = context;
    }

    public Context getContext() {
        // Returns null until init has run.
        return mContext;
    }
}
