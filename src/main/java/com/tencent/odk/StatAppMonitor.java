package com.tencent.odk;

/**
 * A monitored call of one of the app's interfaces, reported by name.
 */
public class StatAppMonitor {
    private String interfaceName;

    public StatAppMonitor(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public String getInterfaceName() {
        return interfaceName;
    }
}
