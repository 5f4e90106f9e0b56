/*
 * Declares a final class whose only member is an empty public constructor.
 */
package com.tencent.submarine.commonview;

public final class CommonViewUtils {

    public CommonViewUtils() {
    }
}
