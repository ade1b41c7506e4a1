/*
 * Output-device states; OutputDeviceTracker starts at UNKNOWN before any check.
 */
package app.session;

public enum OutputDeviceStatus {
    UNKNOWN,
    NOT_DETECTED
}
