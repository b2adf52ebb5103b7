/*
 * Stand-in for the OneSDK vendor SDK (sign-in and billing), which is not served anywhere: a role's
 * info on entering a server.
 * Each setter keeps its value in the public field of the same name.
 */
package com.brimemex.onesdk.onesdkcore.openonesdk;

public class OneSDKUserInfo {

    public String roleId;
    public String roleName;
    public String lv;
    public int zoneId;
    public String zoneName;
    public String partyName;
    public String balance;
    public String vip;
    public String roleCreateTime;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setLv(String lv) {
        this.lv = lv;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }
}
