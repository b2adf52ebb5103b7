/*
 * Stand-in for the OneSDK vendor SDK (sign-in and billing), which is not served anywhere: an order
 * to pay.
 * Each setter keeps its value in the public field of the same name.
 */
package com.brimemex.onesdk.onesdkcore.openonesdk;

public class OneSDKOrderParams {

    public String appName;
    public String orderNum;
    public int price;
    public int serverId;
    public int exchangeRate;
    public String productId;
    public String productName;
    public int productCount;
    public String productDesc;
    public String ext;
    public String balance;
    public String vip;
    public String lv;
    public String partyName;
    public String roleName;
    public String roleId;
    public String serverName;
    public String company;
    public String currencyName;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setLv(String lv) {
        this.lv = lv;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }
}
