package com.tencent.raft.raftframework.service.api;

/**
 * A service instance together with its scope alias (see RAFTConstants.Scope).
 */
public class ServiceWrapper<T> {
    private final T service;
    private final String scope;

    public ServiceWrapper(T service, String scope) {
        this.service = service;
        this.scope = scope;
    }

    public T getService() {
        return service;
    }

    public String getScope() {
        return scope;
    }
}
