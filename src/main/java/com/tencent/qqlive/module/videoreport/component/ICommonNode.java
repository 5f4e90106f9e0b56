/*
 * Reporting flags of a node: reported and business-ready are settable, first-reported is
 * read-only.
 */
package com.tencent.qqlive.module.videoreport.component;

public interface ICommonNode {
    boolean isReported();
    void setIsReported(boolean isReported);

    boolean isBizReady();
    void setBizReady(boolean isBizReady);

    boolean isFirstReported();
}
