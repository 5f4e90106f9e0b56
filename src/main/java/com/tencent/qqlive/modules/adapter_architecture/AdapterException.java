package com.tencent.qqlive.modules.adapter_architecture;

/**
 * Thrown when the adapter is used in a state it does not support, such as a missing provider or
 * an item whose view type does not match.
 */
public class AdapterException extends RuntimeException {

    public AdapterException(String message) {
        super(message);
    }

    public static void doThrow(String message) {
        throw new AdapterException(message);
    }
}
