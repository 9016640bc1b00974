package com.android.sns.sdk.plugs.ad;

/**
 * The code an adapter hands to AdLoadCallback.onLoadError when its load fails.
 */
public class ErrorCode {
    private final int code;

    public ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
