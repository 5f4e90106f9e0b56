package com.tencent.qqlive.module.dlna;

/**
 * Utility with one static method that returns an empty string.
 */
public class Placeholder {
    public static String empty() {
        return "";
    }
}
