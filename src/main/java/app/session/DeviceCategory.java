/*
 * CTV for a television UI mode, OTHER for every other device.
 */
package app.session;

public enum DeviceCategory {
    CTV,
    OTHER
}
