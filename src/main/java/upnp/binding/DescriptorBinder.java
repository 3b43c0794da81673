/*
 * Contract for converting UPnP descriptors: hydrate fills a given descriptor from a fragment and
 * returns it typed as the caller's type, and generate renders one to text using the input and
 * binding context.
 */
package upnp.binding;

import org.fourthline.cling.binding.xml.DescriptorBindingException;
import org.fourthline.cling.model.ValidationException;

import upnp.client.DescriptorInput;
import upnp.core.BindingContext;
import upnp.model.UpnpDescriptor;

public interface DescriptorBinder {

    public <T extends UpnpDescriptor> T hydrate(T descriptor, String fragment)
            throws DescriptorBindingException, ValidationException;

    public String generate(UpnpDescriptor descriptor, DescriptorInput descriptorInput, BindingContext context)
            throws DescriptorBindingException;

}
