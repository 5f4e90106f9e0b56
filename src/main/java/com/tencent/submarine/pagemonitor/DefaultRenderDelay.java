/*
 * Supplies a zero extra render delay for any page and ignores its argument.
 */
package com.tencent.submarine.pagemonitor;

public final class DefaultRenderDelay {
    public static long getExtraRenderDelay(PageRenderObservable pageRenderObservable) {
        return 0;
    }
}
