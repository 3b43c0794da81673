/*
 * Contract for reading device descriptor XML into a given root device model and writing a root
 * device model back out as a string.
 */
package upnp.binding;

import org.fourthline.cling.binding.xml.DescriptorBindingException;
import org.fourthline.cling.model.ValidationException;

import upnp.model.DeviceModel;

public interface DeviceDescriptorBinder {

    public <T extends DeviceModel> T hydrate(T rootDevice, String descriptorXml) throws DescriptorBindingException, ValidationException;

    public String generate(DeviceModel rootDevice) throws DescriptorBindingException;
}
