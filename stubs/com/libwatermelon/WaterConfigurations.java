package com.libwatermelon;

/**
 * Plain stand-in for the keep-alive daemon SDK's settings: the persistent process and the two
 * processes that assist it, as the app hands them in.
 */
public class WaterConfigurations {

    public final DaemonConfiguration PERSISTENT_CONFIG;

    private final DaemonConfiguration assistConfig1;

    private final DaemonConfiguration assistConfig2;

    public boolean ENABLE_3P;

    public WaterConfigurations(DaemonConfiguration persistentConfig, DaemonConfiguration assistConfig1,
                               DaemonConfiguration assistConfig2) {
        this.PERSISTENT_CONFIG = persistentConfig;
        this.assistConfig1 = assistConfig1;
        this.assistConfig2 = assistConfig2;
    }

    /** One daemon process: its name, its service, and the activity and instrumentation it uses. */
    public static class DaemonConfiguration {

        public final String PROCESS_NAME;

        public final String SERVICE_NAME;

        public String ACTIVITY_NAME;

        public String INSTRUMENTATION_NAME;

        public int startProcessType;

        public DaemonConfiguration(String processName, String serviceName) {
            this.PROCESS_NAME = processName;
            this.SERVICE_NAME = serviceName;
        }
    }
}
