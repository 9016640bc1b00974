package com.android.sns.sdk;

/**
 * An adapter whose loaded ad carries a price, the eCPM that bid reports send.
 */
public interface EcpmAdAdapter {
    int getEcpm();
}
