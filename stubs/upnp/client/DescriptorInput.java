// Stand-in for the client information a descriptor is generated for (Cling's remote client info); Cling is not served here.
package upnp.client;

/**
 * Declares no members, unlike Cling's remote client info class.
 */
public interface DescriptorInput {
}
