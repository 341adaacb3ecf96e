/*
 * A plain stand-in for the QQ service's listener (Tencent QQ open SDK), which no registry serves.
 */
package com.tencent.tauth;

/**
 * Told how a QQ request (sign-in, share) ended.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();

    void onWarning(int code);
}
