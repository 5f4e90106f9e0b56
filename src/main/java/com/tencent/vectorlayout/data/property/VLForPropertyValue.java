/*
 * A property value whose key is always fixed to "vl:for".
 */
package com.tencent.vectorlayout.data.property;

public class VLForPropertyValue extends VLPropertyValue {

    public VLForPropertyValue(String srcValue, Observer observer) {
        super("vl:for", srcValue, observer);
    }

}
