/* Stand-in for Vungle: the banner's listener. */
package vungle;

public interface VungleBannerListener extends VungleAdListener {
}
