/*
 * On each resume ChoiceScriptActivity shows or hides the banner by the ad-free purchase, then
 * forwards life-cycle calls.
 */
package com.lanrador.choicescript;

/**
 * Shows and hides the banner advertisement, following the activity's life cycle.
 */
public interface BannerManager {
    boolean isBannerEnabled();

    void showBanner();

    void hideBanner();

    void pause();

    void resume();

    void destroy();
}
