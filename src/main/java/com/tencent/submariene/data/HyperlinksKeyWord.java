/*
 * Pairs a keyword with the Action for it; the action starts null.
 */
package com.tencent.submariene.data;

public final class HyperlinksKeyWord {
    public String word = "";
    public Action action = null;
}
