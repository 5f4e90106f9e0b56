package com.tencent.raft.raftframework.service.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * How to build one registered service: its class, the scope of its instances, and either its
 * constructor arguments or a static factory with its arguments, plus fields to inject.
 */
public class ServiceDescriptor {

    /** Registered name: the contract interface's name, plus "@key" for a keyed implementation. */
    public String name;
    public String className;
    public String scope;
    public String[] process;
    public String factoryClassName;
    public String factoryMethodName;
    public List<ServiceProperty> constructorArgs = new ArrayList<>();
    public List<ServiceProperty> factoryArgs = new ArrayList<>();
    public List<ServiceProperty> properties;

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * A named argument or field with the value used when nothing else supplies one.
     */
    public static class ServiceProperty {
        public String name;
        public Object defaultValue;

        public ServiceProperty() {
        }

        public ServiceProperty(String name, Object defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }
    }

    public static class StaticMethodCall {
        public String methodName;
        public Object[] args;
    }
}
