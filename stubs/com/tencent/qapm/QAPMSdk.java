package com.tencent.qapm;

/**
 * Plain stand-in for the QAPM performance-monitoring SDK (outside code that no registry serves):
 * it takes the options and the scene it is given and monitors nothing.
 */
public class QAPMSdk {

    public static boolean setOption(int key, Object value) {
        return true;
    }

    public static void setScene(String name, int mode) {
    }
}
