/*
 * Mutable holder of an IP, a domain and an integer code; the fields are volatile, so a value set
 * on one thread is visible to readers on another.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class RequestMeta {

    private volatile String ip;
    private volatile String domain;
    private volatile int code;

    String getIp() {
        return ip;
    }

    void setIp(String ip) {
        this.ip = ip;
    }

    String getDomain() {
        return domain;
    }

    void setDomain(String domain) {
        this.domain = domain;
    }

    int getCode() {
        return code;
    }

    void setCode(int code) {
        this.code = code;
    }
}
