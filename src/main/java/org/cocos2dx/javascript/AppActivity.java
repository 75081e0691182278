/*
 * Game entry activity that registers itself with the shared context holder while it is being
 * created.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's start: hands the activity to SDKWrapper, so TtadHelper can create itself on the
 * first ad call.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new activity instance overwrites the stored context, so the holder points at the
        // most recently created activity.
        SDKWrapper.getInstance().init(this);
    }
}
