// Stand-in for Cling's descriptor binding exception (Cling is not served here).
package org.fourthline.cling.binding.xml;

public class DescriptorBindingException extends Exception {
    public DescriptorBindingException(String message) {
        super(message);
    }
}
