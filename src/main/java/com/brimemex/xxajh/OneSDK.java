/*
 * Connects the game shell's ChannelSDK hooks to the OneSDK manager and the EASdkPlatform helper.
 * init registers the init, login and logout callbacks, and later calls such as login, logout, pay,
 * role reports and sharing depend on that registration. A login, whether it starts in login() or
 * in the SDK's login callback, goes through goLogin, which builds a JSON account string and hands
 * it to the game on the GL thread after a delay. State is shared through GameContext flags and
 * through static role fields that submitUserInfo writes and pay reads, while lifecycle and key
 * events are forwarded to the SDK with empty completion callbacks.
 */
package com.brimemex.xxajh;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimemex.onesdk.onesdkcore.onesdk.IOneSDKAPICallback;
import com.brimemex.onesdk.onesdkcore.onesdk.OneSDKManagerAPI;
import com.brimemex.onesdk.onesdkcore.openonesdk.OneSDKOrderParams;
import com.brimemex.onesdk.onesdkcore.openonesdk.OneSDKUserInfo;
import com.wanmei.easdk_base.IEASdkAPICallback;
import com.wanmei.easdk_lib.EASdkPlatform;

import org.json.JSONException;
import org.json.JSONObject;

import shell.GameContext;
import shell.NativeCallJava;
import shell.support.AppUtil;
import shell.thirdpart.ChannelSDK;

/**
 * Has a single responsibility: translating shell calls into SDK calls and writing the results back
 * into GameContext; it keeps no per-instance state beyond os and cpsId.
 */
public class OneSDK extends ChannelSDK {

    public static String TAG=OneSDK.class.getSimpleName();
    /**
     * Passed unchanged to onesdkInit together with ONESDK_APPKEY.
     */
    private static final int ONESDK_APPID = 0;
    private static final String ONESDK_APPKEY ="YOUR_ONESDK_APP_KEY";


    /**
     * Compared against cpsId in forceUpdate; only a match there triggers the update redirect.
     */
    private static final String TAPTAP_CPSID = "410";
    private static final String SIMULATOR_CPSID = "1317";
    /**
     * These role fields start empty and are overwritten on every submitUserInfo call. pay reads
     * ROLE_NAME, ROLE_ID and SERVER_NAME, so an order placed before any role report carries empty
     * strings.
     */
    private static String SERVER_ID="";
    private static String SERVER_NAME="";
    private static String ROLE_NAME="";
    private static String ROLE_ID="";
    private static int ROLE_LEVEL=0;
    private static int VIP_LEVEL=0;
    /**
     * Sent as the "os" field of the login JSON built in goLogin.
     */
    private int os = 2;
    /**
     * Never reassigned here, so forceUpdate only redirects if this value matches TAPTAP_CPSID.
     */
    private String cpsId = "";

    @Override
    public void init(final Activity activity, Bundle savedInstanceState) {
        // The manager must be initialised with the activity before any getOneSDKAPI call below can
        // be used.
        OneSDKManagerAPI.INSTANCE.initOneSDKAPI(activity);
        //关闭测试模式
        OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onesdkSetDebug(false);

        GameContext.CHANNEL_SUB = "hkg";
        GameContext.CHANNEL_BI_KEY = "hk";

        GameContext.LEBIAN_PLATFORM = true;
        setFloatViewShow(false);
        // The three callbacks registered here serve the whole session: login() relies on the login
        // callback to continue after onesdkLogin, and logout() relies on the logout callback to
        // reset the flags.
        OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onesdkInit(ONESDK_APPID, ONESDK_APPKEY,
                new IOneSDKAPICallback.IInitCallback() {
            @Override
            public void onInitSucceed() {
                Log.d(TAG, "onInitSucceed");
                setFloatViewShow(false);
                // Clearing SDK_INIT_FAIL lets a success that follows an earlier failure overwrite
                // it; onInitFailed does not touch SDK_INIT_SUCCESS.
                GameContext.SDK_INIT_SUCCESS = true;
                GameContext.SDK_INIT_FAIL = false;
            }

            @Override
            public void onInitFailed(String errorMsg) {
                Log.d(TAG, "onInitFailed");
                GameContext.SDK_INIT_FAIL = true;
            }
        },new IOneSDKAPICallback.ILoginCallback() {
            @Override
            public void onLoginSucceed(String userID, String token) {
                Log.d(TAG, "onLoginSucceed");
                NativeCallJava.analysisEvent("SDKLoginSuccess", "");
                // A fresh SDK login takes the same path as an already-logged-in session in
                // login(), so both reach the game through goLogin.
                goLogin(userID, token);
            }

            @Override
            public void onLoginFailed(String errorMsg) {
                Log.d(TAG, "onLoginFailed");
                NativeCallJava.analysisEvent("SDKLoginFail", "");
            }

            @Override
            public void onLoginCancelled() {
                Log.d(TAG, "onLoginCancelled");
            }
        },new IOneSDKAPICallback.ILogoutCallback(){

            @Override
            public void onLogoutSucceed() {
                Log.d(TAG, "onLogoutSucceed");
                // After a logout the flags return to the not-logged-in state set at the start of
                // login(). accountChange then runs on the GL thread so the engine sees it on its
                // own thread.
                GameContext.GAME_LOGIN = true;
                GameContext.USER_LOGIN = false;
                GameContext.GAME_VIEW.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        ChannelSDK.accountChange();
                    }
                });
            }

            @Override
            public void onLogoutFailed(String errorMsg) {
                Log.d(TAG, "onLogoutFailed");
                // A failed logout resets the same flags but skips accountChange, so the game is
                // not told to switch accounts.
                GameContext.GAME_LOGIN = true;
                GameContext.USER_LOGIN = false;
            }
        });
        // Read synchronously once onesdkInit returns, not inside onInitSucceed.
        GameContext.CHANNEL_ID = OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onesdkGetChannelId();
    }


    @Override
    public  void login(final Activity activity, int callbackFrom) {
        NativeCallJava.analysisEvent("SDKLoginStart", "");
        // These flags mark a login in progress; goLogin flips them to USER_LOGIN true once
        // credentials are available.
        GameContext.GAME_LOGIN = true;
        GameContext.USER_LOGIN = false;
        // An existing SDK session is reused directly with its cached user id and token. Otherwise
        // onesdkLogin runs, and its result arrives through the ILoginCallback registered in init.
        if(OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onesdkIsHasLogin()){
            goLogin(OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onesdkGetUserId(),
            OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onesdkGetToken());
        } else {
            OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onesdkLogin();
        }
    }

    private void goLogin(final String openid,String openidKey) {
        GameContext.GAME_LOGIN = false;
        GameContext.USER_LOGIN = true;
        // The device id is refreshed on every login and sent as the "mac" field.
        GameContext.NEW_DEVICE_ID = EASdkPlatform.getInstance().getUDID(GameContext.CONTEXT);
        String pfSub = GameContext.CHANNEL_BI_KEY;
        JSONObject loginJson = new JSONObject();
        try {
            loginJson.put("pf", "oneiw");
            loginJson.put("os", os);
            loginJson.put("userId", openid);
            loginJson.put("token", openidKey);
            loginJson.put("pfSub", pfSub);
            loginJson.put("mac", GameContext.NEW_DEVICE_ID);
            loginJson.put("deviceToken", "");
            loginJson.put("model", Build.MODEL);
            loginJson.put("pl",GameContext.CHANNEL_SUB);
            loginJson.put("civicType", GameContext.CIVIC_TYPE);
            // For example, user "u1" with token "t" gives a JSON string with "pf":"oneiw", "os":2,
            // "userId":"u1", "token":"t", plus the channel and device fields above.
            final String loginInfos = loginJson.toString();

            // The account string reaches the game 800 ms later, first posted on
            // GameContext.HANDLER and then moved to the GL thread. If a JSONException occurs while
            // building the JSON, nothing is posted and the flags stay in the logged-in state.
            GameContext.HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        GameContext.GAME_VIEW.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                setAccountString(loginInfos);
                                setDeviceMsg("{}");
                            }
                        });


                    } catch (Exception exception) {
                        Log.e(TAG, exception.getMessage());
                    }
                }
            }, 800);

        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void logout(Activity activity) {
        // The outcome is reported only through the logout callback registered in init.
        OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onesdkLogout();
    }

    @Override
    public void pay(Activity activity, String orderSN, String productName, int price, String humanID, int zoneID) {
        // Passed to setExchangeRate as 10.
        int MID_AS_ONE_DOLLOR = 10;
        // The order number combines the SDK user id and the current time in milliseconds, for
        // example "u1-123456". It is not the game's orderSN, which is sent as the product id and
        // inside the ext JSON.
        String orderNum = OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onesdkGetUserId() +"-" + System.currentTimeMillis();
        OneSDKOrderParams orderParams = new OneSDKOrderParams();
        orderParams.setAppName(AppUtil.getAppName(GameContext.CONTEXT));
        orderParams.setOrderNum(orderNum);
        orderParams.setPrice(price);
        orderParams.setServerId(zoneID);
        orderParams.setExchangeRate(MID_AS_ONE_DOLLOR);
        orderParams.setProductId(orderSN);
        orderParams.setProductName(productName);
        orderParams.setProductCount(1);
        orderParams.setProductDesc(productName);
        // With orderSN "A1", humanID "7" and zoneID 3 this produces {"orderSn": "A1", "humanId":
        // "7", "serverId" : "3"}; the values are inserted without escaping.
        orderParams.setExt(String.format("{\"orderSn\": \"%s\", \"humanId\": \"%s\", \"serverId\" : \"%s\"}",
                orderSN,humanID,zoneID));
        // Balance, vip, level and party are sent as "0" whatever the role's state; only the role
        // name, role id and server name come from the last submitUserInfo call.
        orderParams.setBalance("0");
        orderParams.setVip("0");
        orderParams.setLv("0");
        orderParams.setPartyName("0");
        orderParams.setRoleName(ROLE_NAME);
        orderParams.setRoleId(ROLE_ID);
        orderParams.setServerName(SERVER_NAME);
        orderParams.setCompany("示例公司");
        orderParams.setCurrencyName("钻石");
        // None of the four outcomes does anything on the client side here.
        OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onesdkPay(orderParams,new IOneSDKAPICallback.IPayCallback() {
            @Override
            public void onPaySucceed(String payParams) {
            }

            @Override
            public void onPayFailed(String payParams, String errorMsg) {
            }

            @Override
            public void onPayCancelled(String payParams) {
            }

            @Override
            public void onPayUnkown(String payParams, String orderID) {
            }
        });
    }

    @Override
    public String getChannelId(Activity activity) {
        // Returns null; the channel id is stored in GameContext.CHANNEL_ID by init instead.
        return null;
    }

    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    public boolean onKeyDown(final Activity activity,final int keyCode, final KeyEvent keyEvent) {
        // Only the first back-key event is handled. Repeated events and other keys return false so
        // the caller can handle them.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            // Once the engine is up, the back key goes to the native side on the UI thread. Before
            // that, the SDK decides how the game exits.
            if (GameContext.GAME_ENGINE_INIT_COMPLETED){
                GameContext.CONTEXT.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NativeCallJava.keycodeBack();
                    }
                });
            } else {
                OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onKeyDown(keyCode, keyEvent,new IOneSDKAPICallback.IExitCallback() {
                    @Override
                    public void onGameHasExitView() {
                        // When the game shows its own exit view, the SDK is released first, and
                        // exitGame runs only after release completes.
                        OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onRelease(new IOneSDKAPICallback.ICompleteCallback() {
                            @Override
                            public void onComplete() {
                                AppUtil.exitGame();
                            }
                        });
                    }

                    @Override
                    public void onChannelHasExitView() {
                        AppUtil.activityFinish(GameContext.CONTEXT, null);
                    }
                });
            }
            // Returning true tells the caller that this class handled the back key on both paths.
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Activity activity) {
        // This and the lifecycle forwards below pass each event straight to the SDK with a
        // completion callback that does nothing, so no work here waits on the SDK.
        OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onCreate(new IOneSDKAPICallback.ICompleteCallback() {
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onStart(Activity activity) {
        OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onStart(new IOneSDKAPICallback.ICompleteCallback() {
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onPause(Activity activity) {
        OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onPause(new IOneSDKAPICallback.ICompleteCallback() {
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onResume(Activity activity) {
        OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onResume(new IOneSDKAPICallback.ICompleteCallback() {
            @Override
            public void onComplete() {
            }
        });
    }


    @Override
    public void onRestart(Activity activity) {
        OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onRestart(new IOneSDKAPICallback.ICompleteCallback() {
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onStop(Activity activity) {
        OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onStop(new IOneSDKAPICallback.ICompleteCallback() {
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onDestroy(Activity activity) {
        OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onDestroy(new IOneSDKAPICallback.ICompleteCallback() {
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the SDK here, while handleActivityResult answers separately.
        OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onActivityResult(requestCode, resultCode, data,new IOneSDKAPICallback.ICompleteCallback() {
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onNewIntent(intent,new IOneSDKAPICallback.ICompleteCallback() {
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onConfigurationChanged(newConfig,new IOneSDKAPICallback.ICompleteCallback() {
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onSaveInstanceState(outState,new IOneSDKAPICallback.ICompleteCallback() {
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onRestoreInstanceState(savedInstanceState,new IOneSDKAPICallback.ICompleteCallback() {
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onAttachedToWindow(new IOneSDKAPICallback.ICompleteCallback() {
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onDetachedFromWindow(new IOneSDKAPICallback.ICompleteCallback() {
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Always returns true, whatever the request code.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The SDK receives every permission result before the local check for request code 58625
        // runs.
        OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onRequestPermissionsResult(requestCode, permissions,
                grantResults,new IOneSDKAPICallback.ICompleteCallback() {
            @Override
            public void onComplete() {
            }
        });
        if (requestCode == 58625) {
            boolean granted = true;
            // granted ends up true only if every entry is PERMISSION_GRANTED. An empty
            // grantResults array leaves it true.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
    }

    @Override
    public void specialFunctionForChannel(String key, int value, String extInfo) {
    }

    public void setFloatViewShow(boolean isShow) {
    }

    @Override
    public boolean forceUpdate() {
        boolean isForceUpdate = false;
        // cpsId must match TAPTAP_CPSID before the installed-package check below is even
        // attempted.
        if (cpsId == TAPTAP_CPSID) {
            PackageInfo packageInfo;
            try {
                // getPackageInfo throws NameNotFoundException when the package is not installed.
                // That exception is caught, leaves packageInfo null, and the method returns false.
                packageInfo = GameContext.CONTEXT.getPackageManager().getPackageInfo("com.taptap", 0);
            } catch (PackageManager.NameNotFoundException e) {
                packageInfo = null;
                e.printStackTrace();
            }
            if (packageInfo != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The deep link opens only when the package is installed, and true is returned so
                // the caller knows a redirect was started.
                intent.setData(Uri.parse("taptap://taptap.com/app?app_id=" + "YOUR_TAPTAP_APP_ID" + "&source=outer|update"));
                GameContext.CONTEXT.startActivity(intent);
                isForceUpdate = true;
            } else {
                isForceUpdate = false;
            }
        }
        return isForceUpdate;
    }

    @Override
    public String getUserId() {
        return OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onesdkGetUserId();
    }

    @Override
    public void submitUserInfo(Activity activity, int dataType, String roleID, String roleName, String zoneID, String zoneName, int roleLevel, int vipLevel, String unionName, String goldString) {
        JSONObject goldJson = null;
        try {
            // Input that cannot be parsed falls back to an empty object, so the getString calls
            // below throw and all three defaults remain.
            goldJson = new JSONObject(goldString);
        } catch (JSONException e) {
            e.printStackTrace();
            goldJson = new JSONObject();
        }

        String balance = "balance";
        String ip = "ip";
        String port = "port";
        try {
            // The getString calls run in order and stop at the first missing key. For example, if
            // goldLeft is present but ip is missing, balance gets the real value while ip and port
            // stay "ip" and "port".
            balance = goldJson.getString("goldLeft");
            ip = goldJson.getString("ip");
            port = goldJson.getString("port");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OneSDKUserInfo userInfo = new OneSDKUserInfo();
        // Empty or null fields are replaced with placeholder names before reaching the SDK.
        userInfo.setRoleId(roleID == null || roleID.equals("") ? "roleId" : roleID);
        userInfo.setRoleName(roleName == null || roleName.equals("") ? "roleName" : roleName);
        userInfo.setLv(String.valueOf(roleLevel));
        // A null or empty zoneID becomes -1. Any other zoneID must be numeric, because
        // Integer.parseInt throws NumberFormatException otherwise.
        userInfo.setZoneId(zoneID == null || zoneID.equals("") ?-1 : Integer.parseInt(zoneID));
        userInfo.setZoneName(zoneName == null || zoneName.equals("") ? "serverName" : zoneName);
        userInfo.setPartyName(unionName == null || unionName.equals("") ? "unionName" : unionName);
        userInfo.setBalance(balance == null || balance.equals("") ?"balance" : balance);
        userInfo.setVip(String.valueOf(vipLevel));
        userInfo.setRoleCreateTime("0");
        // The raw arguments are stored, not the defaulted values above, so pay can receive null
        // role names or ids.
        ROLE_NAME=roleName;
        ROLE_ID=roleID;
        ROLE_LEVEL=roleLevel;
        VIP_LEVEL=vipLevel;
        SERVER_ID=zoneID;
        SERVER_NAME=zoneName;
        final String userId =  OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onesdkGetUserId();
        // 1: role created, 2: role login, 3: role update, 4: role logout
        switch (dataType) {
            case 1:
                // Stored in seconds: 5000 ms since the epoch becomes "5". The userInfo object is
                // only sent to the SDK in case 2, though.
                userInfo.setRoleCreateTime(String.valueOf(System.currentTimeMillis() / 1000L));
                EASdkPlatform.getInstance().trackEventRoleCreate(activity,userId,roleID,zoneID,String.valueOf(vipLevel),String.valueOf(roleLevel),ip,port);
                break;
            case 2:
                // Only role login reports to the OneSDK side; the other types go to EASdkPlatform
                // tracking alone.
                OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onesdkSubmitEnterServerUserinfo(userInfo,new IOneSDKAPICallback.ICompleteCallback() {
                    @Override
                    public void onComplete() {
                    }
                });
                EASdkPlatform.getInstance().trackEventRoleLogin(activity,userId,roleID,zoneID,String.valueOf(vipLevel),String.valueOf(roleLevel),ip,port);
                break;
            case 3:
                EASdkPlatform.getInstance().trackEventRoleUpdate(activity,userId,roleID,zoneID,String.valueOf(vipLevel),String.valueOf(roleLevel));
                break;
            case 4:
                // Case 4 falls through into default, which only breaks.
                EASdkPlatform.getInstance().trackEventRoleLogout(activity,userId,roleID,zoneID,String.valueOf(vipLevel),String.valueOf(roleLevel));
            default:
                break;
        }
    }

    @Override
    public int commonInterfaceFun(final int nTag, final String valueStr) {
        switch (nTag) {
            //展示个人中心
            case 9:{
                // Tag 9 does nothing unless the SDK reports a session. The boolean passed along is
                // true only when valueStr is exactly "isShowCustomService", and a null valueStr
                // throws.
                if (OneSDKManagerAPI.INSTANCE.getOneSDKAPI().onesdkIsHasLogin()){
                    EASdkPlatform.getInstance().startPersonHome(
                            GameContext.CONTEXT, valueStr.equals("isShowCustomService"));
                }
                break;
            }

            default:
                break;
        }
        // The return value is 0 for every tag.
        return 0;
    }

    @Override
    public void shareByType(int type, String imagePath, String param) {
        AppUtil.getAppName(GameContext.CONTEXT);
        // param must be a JSON object. A missing title, content or link makes get return null, and
        // the following getAsString then throws.
        JsonObject jsonObj = new JsonParser().parse(param).getAsJsonObject();
        // title, content and link must be present but are not used
        jsonObj.get("title").getAsString();
        jsonObj.get("content").getAsString();
        jsonObj.get("link").getAsString();
        String picUrl = jsonObj.has("picUrl") ? jsonObj.get("picUrl").getAsString() : null;

        // A non-empty picUrl replaces the caller's imagePath for every share type.
        if (picUrl != null && !picUrl.isEmpty()) {
            imagePath = picUrl;
        }

        switch (type) {
            case 11:{
                // The bitmap is recycled in each of the three callbacks, after the share has
                // finished with it. The game is sent "1" on success and "0" on cancel or error.
                final Bitmap bitmap = AppUtil.createWBitmap(imagePath);
                EASdkPlatform.getInstance().shareFbImage(GameContext.CONTEXT, bitmap, new IEASdkAPICallback.ISdkFbShareCallback() {
                    @Override
                    public void onShareSuccess() {
                        bitmap.recycle();
                        sendLuaShareResult("1", "");
                    }

                    @Override
                    public void onShareCancel() {
                        bitmap.recycle();
                        sendLuaShareResult("0", "");
                    }

                    @Override
                    public void onShareError() {
                        bitmap.recycle();
                        sendLuaShareResult("0", "");
                    }
                });
                break;
            }

            case 13:{
                // INS截图分享
                final Bitmap image = AppUtil.createWBitmap(imagePath);
                // The result "1" is sent right after the call returns, without waiting for the
                // share to finish. GameContext.SHARE_TYPE is passed as the second value.
                EASdkPlatform.getInstance().shareInsDynamic(GameContext.CONTEXT, image);
                sendLuaShareResult("1", String.valueOf(GameContext.SHARE_TYPE));
                break;
            }

            case 12:{
                // Line截图分享
                final Bitmap image = AppUtil.createWBitmap(imagePath);
                // As in case 13, success is reported immediately, this time with an empty second
                // value.
                EASdkPlatform.getInstance().shareLineImage(GameContext.CONTEXT, image);
                sendLuaShareResult("1", "");
                break;
            }

            // Unknown types send no result to the game.
            default:
                break;
        }
    }

}
