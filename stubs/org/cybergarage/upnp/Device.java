// Small working replacement for CyberGarage UPnP: a device read from its description document.
package org.cybergarage.upnp;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the description over HTTP when constructed, keeping the top device's fields and every
 * service element found at any depth, with control and SCPD URLs resolved against a non-empty
 * URLBase or else the location; getService returns the first service whose type matches.
 */
public class Device {
    private final String location;
    private final String deviceType;
    private final String friendlyName;
    private final String manufacturer;
    private final String modelName;
    private final String modelNumber;
    private final String udn;
    private final List<Service> services = new ArrayList<>();

    /** Fetches and parses the description at location; throws when it can't be read. */
    public Device(String location) throws Exception {
        this.location = location;
        Element root = Xml.fetch(location, null, null).getDocumentElement();
        Element device = Xml.child(root, "device");
        if (device == null) {
            throw new IllegalArgumentException("no device in " + location);
        }
        String base = Xml.text(root, "URLBase");
        URL baseUrl = new URL(base != null && base.length() > 0 ? base : location);
        deviceType = Xml.text(device, "deviceType");
        friendlyName = Xml.text(device, "friendlyName");
        manufacturer = Xml.text(device, "manufacturer");
        modelName = Xml.text(device, "modelName");
        modelNumber = Xml.text(device, "modelNumber");
        udn = Xml.text(device, "UDN");
        NodeList list = root.getElementsByTagNameNS("*", "service");
        for (int i = 0; i < list.getLength(); i++) {
            Element service = (Element) list.item(i);
            services.add(new Service(Xml.text(service, "serviceType"),
                    Xml.resolve(baseUrl, Xml.text(service, "controlURL")),
                    Xml.resolve(baseUrl, Xml.text(service, "SCPDURL"))));
        }
    }

    public String getLocation() {
        return location;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public boolean isDeviceType(String type) {
        return type != null && type.equals(deviceType);
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getUDN() {
        return udn;
    }

    public Service getService(String serviceType) {
        for (Service service : services) {
            if (service.getServiceType() != null && service.getServiceType().equals(serviceType)) {
                return service;
            }
        }
        return null;
    }
}
