// Small working replacement for CyberGarage UPnP: an SSDP control point that searches for devices,
// reads the description of each device that answers, and keeps the device list.
package org.cybergarage.upnp;

import org.cybergarage.upnp.device.DeviceChangeListener;
import org.cybergarage.util.Debug;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class ControlPoint {
    /** Where M-SEARCH requests go; the SSDP multicast group by default. */
    public static volatile String searchAddress = "239.255.255.250";
    public static volatile int searchPort = 1900;

    private final DeviceList devices = new DeviceList();
    private final List<DeviceChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Only this one socket is opened, and only answers to search() are read from it. CyberGarage's
     * ControlPoint also joins the SSDP multicast group to hear NOTIFY alive and byebye messages,
     * and it drops devices whose lease runs out. Here a device is learned only through search() or
     * addDevice(), and it leaves the list only when its description can no longer be read.
     */
    private DatagramSocket socket;

    /** Opens the search socket and starts reading search responses; true when running. */
    public synchronized boolean start() {
        if (socket != null) {
            return true;
        }
        try {
            final DatagramSocket s = new DatagramSocket();
            socket = s;
            Thread receiver = new Thread(new Runnable() {
                @Override
                public void run() {
                    receive(s);
                }
            }, "SSDPSearchResponse");
            receiver.setDaemon(true);
            receiver.start();
            return true;
        } catch (Exception e) {
            Debug.warning("ControlPoint start: " + e);
            return false;
        }
    }

    /** Closes the search socket; the device list is kept. */
    public synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    public void search() {
        search("upnp:rootdevice");
    }

    public void search(String target) {
        DatagramSocket s;
        synchronized (this) {
            s = socket;
        }
        if (s == null) {
            return;
        }
        String request = "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 3\r\n"
                + "ST: " + target + "\r\n\r\n";
        try {
            byte[] data = request.getBytes("UTF-8");
            s.send(new DatagramPacket(data, data.length, InetAddress.getByName(searchAddress), searchPort));
        } catch (Exception e) {
            Debug.warning("ControlPoint search: " + e);
        }
    }

    public void addDeviceChangeListener(DeviceChangeListener listener) {
        listeners.add(listener);
    }

    public DeviceList getDeviceList() {
        synchronized (devices) {
            DeviceList copy = new DeviceList();
            copy.addAll(devices);
            return copy;
        }
    }

    /**
     * Reads the description at location in the background and adds the device. A known device
     * whose description can no longer be read is dropped.
     */
    public void addDevice(final String location) {
        if (location == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                readDevice(location);
            }
        }, "UPnPDevice").start();
    }

    private void readDevice(String location) {
        Device device;
        try {
            device = new Device(location);
        } catch (Exception e) {
            Debug.warning("ControlPoint device " + location + ": " + e);
            Device known = find(location);
            if (known != null) {
                synchronized (devices) {
                    devices.remove(known);
                }
                for (DeviceChangeListener l : listeners) {
                    l.deviceRemoved(known);
                }
            }
            return;
        }
        synchronized (devices) {
            Device known = find(location);
            if (known != null) {
                devices.remove(known);
            }
            devices.add(device);
        }
        for (DeviceChangeListener l : listeners) {
            l.deviceAdded(device);
        }
    }

    private Device find(String location) {
        synchronized (devices) {
            for (Device d : devices) {
                if (location.equals(d.getLocation())) {
                    return d;
                }
            }
            return null;
        }
    }

    private void receive(DatagramSocket s) {
        byte[] buffer = new byte[4096];
        while (!s.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                s.receive(packet);
            } catch (Exception e) {
                return;
            }
            String location = header(new String(packet.getData(), 0, packet.getLength()), "location");
            if (location != null && find(location) == null) {
                readDevice(location);
            }
        }
    }

    private static String header(String message, String name) {
        for (String line : message.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().toLowerCase(Locale.ROOT).equals(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }
}
