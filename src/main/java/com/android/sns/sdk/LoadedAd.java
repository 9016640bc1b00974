package com.android.sns.sdk;

/**
 * An ad that won its bid and is ready, as handed to BiddingListener.onBidSuccess.
 */
public interface LoadedAd {
}
