// Stand-in for the ad network's core: the reasons an ad-network call fails.
package com.ixvevel.colombia.android.network;

public enum ErrorCode {
    NO_NETWORK, TIMEOUT, NO_FILL, SERVER_ERROR, INVALID_RESPONSE
}
