/* Stand-in for Vungle: the banner view, a teal box with the word "Ad". */
package vungle;

import android.content.Context;
import android.widget.TextView;

import com.standin.AdStandIn;

public class VungleBannerView extends TextView {
    public VungleBannerView(Context context) {
        super(context);
        AdStandIn.box(this, 0xFF00796B);
    }
}
