/*
 * Enum-like set of five command constants, each pairing a numeric code with its name, with lookups
 * from either the code or the name. Each constructor call registers its instance in __values at
 * the given index, and both convert methods scan that array.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class RSCmd implements Serializable {
    public static final int _CMD_ADD_BLACK_LIST = 57698;
    public static final int _CMD_GET_COMM_RS_LIST = 57686;
    public static final int _CMD_GET_RS_LIST = 57685;
    public static final int _CMD_INSERT_ONE_USER = 57696;
    public static final int _CMD_UPDATE_UIN_LIST = 57697;
    /**
     * This must be declared before the constants below. Static initializers run in source order,
     * and each constructor writes into this array, so it would still be null if it were declared
     * later.
     */
    private static RSCmd[] __values = new RSCmd[5];
    public static final RSCmd CMD_GET_RS_LIST = new RSCmd(0, 57685, "CMD_GET_RS_LIST");
    public static final RSCmd CMD_GET_COMM_RS_LIST = new RSCmd(1, 57686, "CMD_GET_COMM_RS_LIST");
    public static final RSCmd CMD_INSERT_ONE_USER = new RSCmd(2, 57696, "CMD_INSERT_ONE_USER");
    public static final RSCmd CMD_UPDATE_UIN_LIST = new RSCmd(3, 57697, "CMD_UPDATE_UIN_LIST");
    public static final RSCmd CMD_ADD_BLACK_LIST = new RSCmd(4, 57698, "CMD_ADD_BLACK_LIST");
    private String label = new String();
    private int value;

    /**
     * Linear scan by numeric code. For example, convert(57697) matches at index 3 and returns
     * CMD_UPDATE_UIN_LIST, while an unknown code returns null.
     */
    public static RSCmd convert(int value) {
        int index = 0;
        while (true) {
            RSCmd[] cmds = __values;
            if (index >= cmds.length) {
                return null;
            }
            if (cmds[index].value() == value) {
                return __values[index];
            }
            index++;
        }
    }

    /**
     * Matches on the label returned by toString. A null or unmatched name returns null.
     */
    public static RSCmd convert(String name) {
        int index = 0;
        while (true) {
            RSCmd[] cmds = __values;
            if (index >= cmds.length) {
                return null;
            }
            if (cmds[index].toString().equals(name)) {
                return __values[index];
            }
            index++;
        }
    }

    private RSCmd(int index, int value, String label) {
        this.label = label;
        this.value = value;
        __values[index] = this;
    }

    public String toString() {
        return this.label;
    }

    public int value() {
        return this.value;
    }
}
