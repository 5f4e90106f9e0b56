package com.tencent.startrail.device;

/**
 * Holds the host's module-update interface, which loads the SDK's native library when it is set.
 */
public class Utils {

    private static volatile ModuleUpdateInterface moduleUpdateInterface;

    public static ModuleUpdateInterface getModuleUpdateInterface() {
        return moduleUpdateInterface;
    }

    public static void setModuleUpdateInterface(ModuleUpdateInterface updateInterface) {
        moduleUpdateInterface = updateInterface;
    }
}
