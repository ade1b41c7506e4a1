/* Stand-in for Vungle: the banner ad, whose view is a VungleBannerView. */
package vungle;

import android.content.Context;

public class VungleBannerAd extends VungleBaseAd {
    public VungleBannerAd(Context context, String placementId, VungleBannerSize size) {
        super(context, placementId);
    }

    public void setAdListener(VungleBannerListener listener) { this.listener = listener; }

    public VungleBannerView getBannerView() {
        return loaded ? new VungleBannerView(context) : null;
    }
}
