package app.viewstate;

import app.session.OutputDeviceStatus;

/**
 * Holds whether an output device (a screen) was found for a CTV device.
 */
public final class OutputDeviceTracker {

    public static OutputDeviceStatus status = OutputDeviceStatus.UNKNOWN;
}
