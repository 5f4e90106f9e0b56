// Small working replacement for CyberGarage UPnP: a list of devices.
package org.cybergarage.upnp;

import java.util.ArrayList;

public class DeviceList extends ArrayList<Device> {
    public Device getDevice(int index) {
        return get(index);
    }
}
