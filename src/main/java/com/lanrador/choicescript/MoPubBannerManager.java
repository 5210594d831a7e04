/*
 * Adds a full-width MoPub banner to the main layout, later removes it, and tracks whether one is
 * showing. hideBanner uses the banner that showBanner created without a null check, so it must
 * follow a showBanner call. destroy releases whatever banner is still present.
 */
package com.lanrador.choicescript;

import android.view.ViewGroup;

import com.lanrador.fleet.R;
import com.mopub.mobileads.MoPubView;

public class MoPubBannerManager implements BannerManager {

    ChoiceScriptActivity activity;
    MoPubView banner;

    boolean isBannerEnabled;

    MoPubBannerManager(ChoiceScriptActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isBannerEnabled() {
        return isBannerEnabled;
    }

    @Override
    public void showBanner() {
        ViewGroup relativeLayout = activity.findViewById(R.id.mainLayout);

        float scale = activity.getResources().getDisplayMetrics().density;
        // Converts 50 dp to pixels; at density 2.625 this gives 131.25, and the cast truncates it
        // to 131 px.
        int height = (int) (50 * scale);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height);

        banner = new MoPubView(activity);
        String mopubAdUnit = activity.getResources().getString(R.string.mopub_banner);
        banner.setAdUnitId(mopubAdUnit);
        banner.setLayoutParams(params);

        relativeLayout.addView(banner);


        banner.loadAd();
        // Set only after the view is attached and the load is requested, so isBannerEnabled
        // reports true once a banner is in the layout.
        isBannerEnabled = true;
    }

    @Override
    public void hideBanner() {
        banner.destroy();
        ViewGroup parent = (ViewGroup)banner.getParent();
        parent.removeView(banner);
        // Clearing the field lets destroy skip a banner that has already been destroyed here.
        banner = null;
        isBannerEnabled = false;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        if (banner != null) {
            banner.destroy();
        }
    }
}
