/* Stand-in for Audience Network: a native ad's media, a blue box with the word "Ad". */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.standin.AdStandIn;

public class MediaView extends TextView {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AdStandIn.box(this, 0xFF1877F2);
    }
}
