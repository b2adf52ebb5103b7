/*
 * Abstract adapter through which the game talks to a distribution channel. MainActivity builds one
 * subclass and forwards its Activity callbacks to the abstract hooks of the same name. The game
 * calls login, logout, pay, submitUserInfo, shareByType and commonInterfaceFun on it. Results go
 * back the other way through the static methods at the end, and each of these calls a named script
 * function on GameContext.GAME_VIEW.
 */
package shell.thirdpart;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import shell.GameContext;

/**
 * A channel's adapter: the game calls it for login, payment, role reports and sharing, and the
 * Activity forwards its events to it. The static methods hand results back to the game engine.
 */
public abstract class ChannelSDK {

    public abstract void init(Activity activity, Bundle savedInstanceState);

    public abstract void login(Activity activity, int callbackFrom);

    public abstract void logout(Activity activity);

    public abstract void pay(Activity activity, String orderSN, String productName, int price, String humanID, int zoneID);

    public abstract String getChannelId(Activity activity);

    /**
     * MainActivity calls this instead of super.onBackPressed, so an implementation that does
     * nothing leaves Back with no effect there.
     */
    public abstract void onBackPressed();

    /**
     * The return value decides whether MainActivity also runs Activity.onKeyDown: true consumes
     * the key.
     */
    public abstract boolean onKeyDown(Activity activity, int keyCode, KeyEvent keyEvent);

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onConfigurationChanged(Activity activity, Configuration newConfig);

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onRestoreInstanceState(Bundle savedInstanceState);

    public abstract void onAttachedToWindow();

    public abstract void onDetachedFromWindow();

    public abstract boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void specialFunctionForChannel(String key, int value, String extInfo);

    public abstract boolean forceUpdate();

    public abstract String getUserId();

    public abstract void submitUserInfo(Activity activity, int dataType, String roleID, String roleName, String zoneID, String zoneName, int roleLevel, int vipLevel, String unionName, String goldString);

    public abstract int commonInterfaceFun(int nTag, String valueStr);

    public abstract void shareByType(int type, String imagePath, String param);

    /**
     * Each static helper uses GameContext.GAME_VIEW directly, so a call made before
     * MainActivity.onCreate has set that field throws NullPointerException.
     */
    public static void accountChange() {
        GameContext.GAME_VIEW.callScript("accountChange");
    }

    /**
     * OneSDKTest expects this call, carrying the account as JSON text, to come directly before
     * setDeviceMsg.
     */
    public static void setAccountString(String account) {
        GameContext.GAME_VIEW.callScript("setAccountString", account);
    }

    public static void setDeviceMsg(String deviceMsg) {
        GameContext.GAME_VIEW.callScript("setDeviceMsg", deviceMsg);
    }

    /**
     * In the tests the result is "1". The share type is the value of SHARE_TYPE for type 13 and
     * empty for types 11 and 12.
     */
    public static void sendLuaShareResult(String result, String shareType) {
        GameContext.GAME_VIEW.callScript("sendLuaShareResult", result, shareType);
    }
}
