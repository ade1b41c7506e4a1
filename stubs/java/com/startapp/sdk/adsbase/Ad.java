/* Stand-in for Start.io. */
package com.startapp.sdk.adsbase;

public class Ad {
}
