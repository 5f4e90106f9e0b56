// Small working replacement for CyberGarage UPnP: a device service; its actions come from its SCPD.
package org.cybergarage.upnp;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Service {
    private final String serviceType;
    private final String controlUrl;
    private final String scpdUrl;
    /** Action name to its input argument names, in SCPD order; null until the SCPD is read. */
    private Map<String, List<String>> actions;

    Service(String serviceType, String controlUrl, String scpdUrl) {
        this.serviceType = serviceType;
        this.controlUrl = controlUrl;
        this.scpdUrl = scpdUrl;
    }

    public String getServiceType() {
        return serviceType;
    }

    String getControlUrl() {
        return controlUrl;
    }

    /** A new action to post, or null when the service's SCPD does not list it (or can't be read). */
    public synchronized Action getAction(String name) {
        if (actions == null) {
            try {
                actions = readScpd();
            } catch (Exception e) {
                org.cybergarage.util.Debug.warning("SCPD " + scpdUrl + ": " + e);
                return null;
            }
        }
        List<String> inputs = actions.get(name);
        return inputs == null ? null : new Action(this, name, inputs);
    }

    private Map<String, List<String>> readScpd() throws Exception {
        Map<String, List<String>> result = new HashMap<>();
        NodeList list = Xml.fetch(scpdUrl, null, null).getDocumentElement().getElementsByTagNameNS("*", "action");
        for (int i = 0; i < list.getLength(); i++) {
            Element action = (Element) list.item(i);
            List<String> inputs = new ArrayList<>();
            NodeList args = action.getElementsByTagNameNS("*", "argument");
            for (int j = 0; j < args.getLength(); j++) {
                Element arg = (Element) args.item(j);
                if ("in".equals(Xml.text(arg, "direction"))) {
                    inputs.add(Xml.text(arg, "name"));
                }
            }
            result.put(Xml.text(action, "name"), inputs);
        }
        return result;
    }
}
