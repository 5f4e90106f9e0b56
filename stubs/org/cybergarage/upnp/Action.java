// Small working replacement for CyberGarage UPnP: a SOAP control action posted to a service.
package org.cybergarage.upnp;

import org.cybergarage.util.Debug;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Action {
    private final Service service;
    private final String name;
    private final List<String> inputs;
    private final Map<String, String> values = new HashMap<>();

    Action(Service service, String name, List<String> inputs) {
        this.service = service;
        this.name = name;
        this.inputs = inputs;
    }

    public void setArgumentValue(String argument, String value) {
        values.put(argument, value);
    }

    public void setArgumentValue(String argument, int value) {
        values.put(argument, String.valueOf(value));
    }

    public String getArgumentValue(String argument) {
        return values.get(argument);
    }

    public boolean postControlAction() {
        return postControlAction(false);
    }

    /**
     * Posts the input arguments in SCPD order and stores the reply's output arguments. With log set,
     * the exchange is written to the debug log.
     */
    public boolean postControlAction(boolean log) {
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>");
        body.append("<u:").append(name).append(" xmlns:u=\"").append(service.getServiceType()).append("\">");
        for (String input : inputs) {
            String value = values.get(input);
            body.append('<').append(input).append('>').append(Xml.escape(value == null ? "" : value))
                    .append("</").append(input).append('>');
        }
        body.append("</u:").append(name).append("></s:Body></s:Envelope>");
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "text/xml; charset=\"utf-8\"");
        headers.put("SOAPACTION", "\"" + service.getServiceType() + "#" + name + "\"");
        try {
            Element root = Xml.fetch(service.getControlUrl(), body.toString(),
                    Collections.unmodifiableMap(headers)).getDocumentElement();
            Element soapBody = Xml.child(root, "Body");
            Element response = soapBody == null ? null : Xml.child(soapBody, name + "Response");
            if (response == null) {
                return false;
            }
            // Every element child of the response is stored under its name, including ones the
            // SCPD does not list. CyberGarage's Action instead copies the response into its
            // declared output arguments only.
            for (Node n = response.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    values.put(Xml.name(n), n.getTextContent());
                }
            }
            if (log) {
                Debug.message(name + " -> " + values);
            }
            return true;
        } catch (Exception e) {
            if (log) {
                Debug.warning(name + " failed: " + e);
            }
            return false;
        }
    }
}
