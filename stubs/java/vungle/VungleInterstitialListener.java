/* Stand-in for Vungle: the interstitial's listener. */
package vungle;

public interface VungleInterstitialListener extends VungleAdListener {
}
