/* Stand-in for Audience Network. */
package com.facebook.ads;

public interface Ad {
}
