/* Stand-in for Vungle: banner sizes, unused by the stand-in banner. */
package vungle;

public final class VungleBannerSize {
    public static final VungleBannerSize BANNER = new VungleBannerSize();
}
