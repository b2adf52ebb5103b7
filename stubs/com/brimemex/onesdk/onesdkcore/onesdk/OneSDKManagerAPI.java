/*
 * Stand-in for the OneSDK vendor SDK (sign-in and billing), which is not served anywhere: its entry
 * point, which makes the API object for the game's Activity.
 */
package com.brimemex.onesdk.onesdkcore.onesdk;

import android.app.Activity;

public enum OneSDKManagerAPI {
    INSTANCE;

    private OneSDKAPI api;

    public void initOneSDKAPI(Activity activity) {
        api = new OneSDKAPI(activity);
    }

    public OneSDKAPI getOneSDKAPI() {
        return api;
    }
}
