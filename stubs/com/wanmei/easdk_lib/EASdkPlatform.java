/*
 * Stand-in for the EA SDK (UDID, tracking, personal centre, sharing), which is not served anywhere.
 * The UDID is generated once and kept for the install; every other call is kept in `calls`, its
 * method's name first, then what it was handed. A Facebook share succeeds for a bitmap and fails
 * for none.
 */
package com.wanmei.easdk_lib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.wanmei.easdk_base.IEASdkAPICallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class EASdkPlatform {

    private static final EASdkPlatform INSTANCE = new EASdkPlatform();

    public final List<List<Object>> calls = new ArrayList<>();

    public static EASdkPlatform getInstance() {
        return INSTANCE;
    }

    public String getUDID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("easdk", Context.MODE_PRIVATE);
        String udid = preferences.getString("udid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            preferences.edit().putString("udid", udid).apply();
        }
        return udid;
    }

    public void trackEventRoleCreate(Activity activity, String userId, String roleId, String serverId,
                                     String vipLevel, String roleLevel, String ip, String port) {
        keep("trackEventRoleCreate", userId, roleId, serverId, vipLevel, roleLevel, ip, port);
    }

    public void trackEventRoleLogin(Activity activity, String userId, String roleId, String serverId,
                                    String vipLevel, String roleLevel, String ip, String port) {
        keep("trackEventRoleLogin", userId, roleId, serverId, vipLevel, roleLevel, ip, port);
    }

    public void trackEventRoleUpdate(Activity activity, String userId, String roleId, String serverId,
                                     String vipLevel, String roleLevel) {
        keep("trackEventRoleUpdate", userId, roleId, serverId, vipLevel, roleLevel);
    }

    public void trackEventRoleLogout(Activity activity, String userId, String roleId, String serverId,
                                     String vipLevel, String roleLevel) {
        keep("trackEventRoleLogout", userId, roleId, serverId, vipLevel, roleLevel);
    }

    public void startPersonHome(Context context, boolean isShowCustomService) {
        keep("startPersonHome", isShowCustomService);
    }

    public void shareFbImage(Context context, Bitmap bitmap, IEASdkAPICallback.ISdkFbShareCallback callback) {
        keep("shareFbImage", bitmap);
        if (bitmap != null) {
            callback.onShareSuccess();
        } else {
            callback.onShareError();
        }
    }

    public void shareLineImage(Context context, Bitmap bitmap) {
        keep("shareLineImage", bitmap);
    }

    public void shareInsDynamic(Context context, Bitmap bitmap) {
        keep("shareInsDynamic", bitmap);
    }

    private void keep(Object... values) {
        calls.add(new ArrayList<>(Arrays.asList(values)));
    }
}
