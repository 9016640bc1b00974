package com.android.sns.sdk;

import com.android.sns.sdk.plugs.ad.ErrorCode;

/**
 * Reports an adapter's load result: the adapter, plus an error code or a message, and extra text.
 */
public interface AdLoadCallback {
    public void onLoadError(AdAdapter adAdapter, ErrorCode errorCode, String extra);
    public void onLoadSuccess(AdAdapter adAdapter, String msg, String extra);
}
