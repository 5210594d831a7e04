package com.mopub.mobileads;

/**
 * Stand-in for the MoPub ad SDK, which no registry serves: why an ad did not load.
 */
public enum MoPubErrorCode {
    /**
     * Only one code here; MoPub's enum has many.
     */
    NO_AD_UNIT_ID
}
