/*
 * Stand-in for the EA SDK (UDID, tracking, personal centre, sharing), which is not served anywhere:
 * the callback through which it reports a Facebook share.
 */
package com.wanmei.easdk_base;

public interface IEASdkAPICallback {

    interface ISdkFbShareCallback {
        void onShareSuccess();

        void onShareCancel();

        void onShareError();
    }
}
