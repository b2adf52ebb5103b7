/*
 * Stand-in for the OneSDK vendor SDK (sign-in and billing), which is not served anywhere: the
 * callbacks through which it reports its results.
 */
package com.brimemex.onesdk.onesdkcore.onesdk;

public interface IOneSDKAPICallback {

    interface IInitCallback {
        void onInitSucceed();

        void onInitFailed(String errorMsg);
    }

    interface ILoginCallback {
        void onLoginSucceed(String userID, String token);

        void onLoginFailed(String errorMsg);

        void onLoginCancelled();
    }

    interface ILogoutCallback {
        void onLogoutSucceed();

        void onLogoutFailed(String errorMsg);
    }

    interface IPayCallback {
        void onPaySucceed(String payParams);

        void onPayFailed(String payParams, String errorMsg);

        void onPayCancelled(String payParams);

        void onPayUnkown(String payParams, String orderID);
    }

    interface IExitCallback {
        void onGameHasExitView();

        void onChannelHasExitView();
    }

    interface ICompleteCallback {
        void onComplete();
    }
}
