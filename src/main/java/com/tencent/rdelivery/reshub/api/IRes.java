package com.tencent.rdelivery.reshub.api;

/**
 * A resource as the hub hands it out: its id, version, checksum and where its file lies.
 */
public interface IRes {
    String getResId();

    long getVersion();

    String getMd5();

    String getLocalPath();

    String getDownloadUrl();

    long getSize();

    String getFileExtra();
}
