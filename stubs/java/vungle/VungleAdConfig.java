/* Stand-in for Vungle: an ad's configuration, which carries nothing here. */
package vungle;

public class VungleAdConfig {
}
