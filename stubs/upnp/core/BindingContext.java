// Stand-in for the namespace a descriptor is generated in (Cling's namespace); Cling is not served here.
package upnp.core;

/**
 * Declares no members, unlike Cling's namespace class.
 */
public interface BindingContext {
}
