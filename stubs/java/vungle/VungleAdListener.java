/* Stand-in for Vungle: the events that banner and interstitial listeners share. */
package vungle;

public interface VungleAdListener {
    void onAdLoaded(VungleBaseAd baseAd);
    void onAdStart(VungleBaseAd baseAd);
    void onAdImpression(VungleBaseAd baseAd);
    void onAdEnd(VungleBaseAd baseAd);
    void onAdClicked(VungleBaseAd baseAd);
    void onAdLeftApplication(VungleBaseAd baseAd);
    void onAdFailedToLoad(VungleBaseAd baseAd, VungleError adError);
    void onAdFailedToPlay(VungleBaseAd baseAd, VungleError adError);
}
