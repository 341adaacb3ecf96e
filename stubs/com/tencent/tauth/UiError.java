/*
 * A plain stand-in for the QQ service's error (Tencent QQ open SDK), which no registry serves.
 */
package com.tencent.tauth;

/**
 * Why a QQ request failed: a code, a message for the user and a detail.
 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
