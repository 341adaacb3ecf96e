/*
 * A plain stand-in for the Taobao sign-in service's callback (Alibc login SDK), which no registry
 * serves.
 */
package com.alibaba.baichuan.trade.biz.login;

/**
 * Told how a Taobao sign-in ended: signed in (result, open id, nick) or failed (code, message).
 */
public interface AlibcLoginCallback {

    void onSuccess(int loginResult, String openId, String userNick);

    void onFailure(int code, String msg);
}
