/*
 * Stand-in for the OneSDK vendor SDK (sign-in and billing), which is not served anywhere. Login
 * signs in a guest with a generated user id and token; pay keeps the order and answers unpaid;
 * the exit flow has no exit view of the channel's own; each Activity hook records its event and
 * completes. What it is handed is kept in public fields.
 */
package com.brimemex.onesdk.onesdkcore.onesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.brimemex.onesdk.onesdkcore.openonesdk.OneSDKOrderParams;
import com.brimemex.onesdk.onesdkcore.openonesdk.OneSDKUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OneSDKAPI {

    private final Activity activity;
    private IOneSDKAPICallback.ILoginCallback loginCallback;
    private IOneSDKAPICallback.ILogoutCallback logoutCallback;
    private String userId;
    private String token;

    public boolean debug;
    public int appId;
    public String appKey;
    public final List<String> events = new ArrayList<>();
    public final List<OneSDKOrderParams> orders = new ArrayList<>();
    public final List<OneSDKUserInfo> userInfos = new ArrayList<>();

    OneSDKAPI(Activity activity) {
        this.activity = activity;
    }

    public void onesdkSetDebug(boolean debug) {
        this.debug = debug;
    }

    public void onesdkInit(int appId, String appKey, IOneSDKAPICallback.IInitCallback initCallback,
                           IOneSDKAPICallback.ILoginCallback loginCallback,
                           IOneSDKAPICallback.ILogoutCallback logoutCallback) {
        this.appId = appId;
        this.appKey = appKey;
        this.loginCallback = loginCallback;
        this.logoutCallback = logoutCallback;
        initCallback.onInitSucceed();
    }

    /** The distribution channel, from the app's manifest meta-data "onesdk_channel_id". */
    public String onesdkGetChannelId() {
        try {
            return activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("onesdk_channel_id");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void onesdkLogin() {
        userId = "guest-" + UUID.randomUUID();
        token = UUID.randomUUID().toString();
        loginCallback.onLoginSucceed(userId, token);
    }

    public void onesdkLogout() {
        userId = null;
        token = null;
        logoutCallback.onLogoutSucceed();
    }

    public boolean onesdkIsHasLogin() {
        return userId != null;
    }

    public String onesdkGetUserId() {
        return userId;
    }

    public String onesdkGetToken() {
        return token;
    }

    public void onesdkPay(OneSDKOrderParams orderParams, IOneSDKAPICallback.IPayCallback payCallback) {
        orders.add(orderParams);
        payCallback.onPayFailed(orderParams.orderNum, "unpaid");
    }

    public void onesdkSubmitEnterServerUserinfo(OneSDKUserInfo userInfo, IOneSDKAPICallback.ICompleteCallback callback) {
        userInfos.add(userInfo);
        callback.onComplete();
    }

    public void onKeyDown(int keyCode, KeyEvent keyEvent, IOneSDKAPICallback.IExitCallback exitCallback) {
        events.add("onKeyDown");
        exitCallback.onGameHasExitView();
    }

    public void onRelease(IOneSDKAPICallback.ICompleteCallback callback) {
        hook("onRelease", callback);
    }

    public void onCreate(IOneSDKAPICallback.ICompleteCallback callback) {
        hook("onCreate", callback);
    }

    public void onStart(IOneSDKAPICallback.ICompleteCallback callback) {
        hook("onStart", callback);
    }

    public void onPause(IOneSDKAPICallback.ICompleteCallback callback) {
        hook("onPause", callback);
    }

    public void onResume(IOneSDKAPICallback.ICompleteCallback callback) {
        hook("onResume", callback);
    }

    public void onRestart(IOneSDKAPICallback.ICompleteCallback callback) {
        hook("onRestart", callback);
    }

    public void onStop(IOneSDKAPICallback.ICompleteCallback callback) {
        hook("onStop", callback);
    }

    public void onDestroy(IOneSDKAPICallback.ICompleteCallback callback) {
        hook("onDestroy", callback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, IOneSDKAPICallback.ICompleteCallback callback) {
        hook("onActivityResult", callback);
    }

    public void onNewIntent(Intent intent, IOneSDKAPICallback.ICompleteCallback callback) {
        hook("onNewIntent", callback);
    }

    public void onConfigurationChanged(Configuration newConfig, IOneSDKAPICallback.ICompleteCallback callback) {
        hook("onConfigurationChanged", callback);
    }

    public void onSaveInstanceState(Bundle outState, IOneSDKAPICallback.ICompleteCallback callback) {
        hook("onSaveInstanceState", callback);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState, IOneSDKAPICallback.ICompleteCallback callback) {
        hook("onRestoreInstanceState", callback);
    }

    public void onAttachedToWindow(IOneSDKAPICallback.ICompleteCallback callback) {
        hook("onAttachedToWindow", callback);
    }

    public void onDetachedFromWindow(IOneSDKAPICallback.ICompleteCallback callback) {
        hook("onDetachedFromWindow", callback);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                           IOneSDKAPICallback.ICompleteCallback callback) {
        hook("onRequestPermissionsResult", callback);
    }

    private void hook(String event, IOneSDKAPICallback.ICompleteCallback callback) {
        events.add(event);
        callback.onComplete();
    }
}
