package com.tencent.qqlive.paylogic.support;

/**
 * Source of pay data for one page. Info, detail and action all share type T.
 */
public interface PayInfoProvider<T, S> {
    boolean isPayRequired();

    String getTitle();

    String getCid();

    String getVid();

    String getPageId();

    String getSource();

    T getInfo();

    T getDetail();

    T getAction();

    void setTitle(String title);
}
