/*
 * Transport that a record reports through getTransport, as printed by toString.
 */
package com.tencent.submarine.basic.download.meta;

/**
 * 下载方式
 */
public enum TransportType {
    P2P,
    System,
    HTTP
}
