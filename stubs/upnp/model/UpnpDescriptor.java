// Stand-in for a UPnP descriptor model (Cling's device model); Cling is not served here.
package upnp.model;

/**
 * Declares no members, unlike Cling's device class.
 */
public interface UpnpDescriptor {
}
