package app.device;

import android.content.res.Configuration;
import android.content.res.Resources;

import app.session.DeviceCategory;

public final class DeviceInfo {

    /**
     * A device whose UI mode is television is a CTV.
     */
    public static DeviceCategory getDeviceCategory() {
        int uiModeType = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return uiModeType == Configuration.UI_MODE_TYPE_TELEVISION ? DeviceCategory.CTV : DeviceCategory.OTHER;
    }
}
