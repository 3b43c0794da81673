// Stand-in for a UPnP device model (Cling's device); Cling is not served here.
package upnp.model;

/**
 * Declares no members, unlike Cling's device class.
 */
public interface DeviceModel {
}
