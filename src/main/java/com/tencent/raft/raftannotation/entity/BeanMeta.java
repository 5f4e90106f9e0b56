/*
 * Immutable record of one managed bean's metadata: its id, config target path, name, type bounds,
 * modifier bits, return type, and the class and method that declare it. Instances come from the
 * eight-argument constructor or from Builder, whose build passes its current fields straight
 * through. Every field is final, but the bounds list is kept by reference, so changes made to that
 * list after construction are visible through getBounds.
 */
package com.tencent.raft.raftannotation.entity;

import java.util.List;

/**
 * 用来描述被@Beans指定管理的对象元数据
 * 提供了类Builder构造器BeanMeta.Builder
 */
public final class BeanMeta {
    private final /*@Beans.beanId*/ int beanId;

    /*@Beans.configTarget的访问路径名称*/
    private final String configTarget;
    /**
     * 管理对象的名称
     */
    private final String name;
    /*管理对象的泛型，如Base/T1/T2...*/
    private final List<String> bounds;
    /*管理对象方法修饰符*/
    private final int modifier;
    /*管理对象的返回值*/
    private final String returnType;
    /*@Beans标记所在类的类名*/
    private final String configClassName;
    /*被@Beans标记的方法名*/
    private final String methodName;

    public int getBeanId() {
        return beanId;
    }

    public String getConfigTarget() {
        return configTarget;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same list held since construction, not a copy.
     */
    public List<String> getBounds() {
        return bounds;
    }

    public int getModifier() {
        return modifier;
    }

    public String getReturnType() {
        return returnType;
    }

    public String getConfigClassName() {
        return configClassName;
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * Joins the class and method with '#': class com.example.Cfg and method provide give
     * com.example.Cfg#provide, and a null part prints as null.
     */
    public String getBeanDesc() {
        return configClassName+"#"+methodName;
    }

    /**
     * Stores each argument as given, with no null or range checks.
     */
    public BeanMeta(int beanId, String configTarget, String name,
                       List<String> bounds, int modifier, String returnType, String configClassName, String methodName) {
        this.beanId = beanId;
        this.configTarget = configTarget;
        this.name = name;
        this.bounds = bounds;
        this.modifier = modifier;
        this.returnType = returnType;
        this.configClassName = configClassName;
        this.methodName = methodName;
    }

    @Override
    public String toString() {
        return "BeanMeta{" +
                "beanId=" + beanId +
                ", configTarget='" + configTarget + '\'' +
                ", name='" + name + '\'' +
                ", bounds=" + bounds +
                ", modifier=" + modifier +
                ", returnType='" + returnType + '\'' +
                ", configClassName='" + configClassName + '\'' +
                ", methodName='" + methodName + '\'' +
                '}';
    }

    // Builder Pattern
    public static final class Builder {
        /**
         * Unset builder fields keep their defaults, so a bean built without beanId gets 0 and one
         * built without names gets null; build does no checks.
         */
        private int beanId;
        private String configTarget;
        private String name;
        private List<String> bounds;
        private int modifier;
        private String returnType;
        private String configClassName;
        private String methodName;

        public Builder beanId(/*@Bean.beanId*/int beanId) {
            this.beanId = beanId;
            return this;
        }

        public Builder configTarget(String configTarget) {
            this.configTarget = configTarget;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder bounds(List<String> bounds) {
            this.bounds = bounds;
            return this;
        }

        public Builder modifier(int modifier) {
            this.modifier = modifier;
            return this;
        }

        public Builder returnType(String returnType) {
            this.returnType = returnType;
            return this;
        }

        public Builder configClassName(String configClassName) {
            this.configClassName = configClassName;
            return this;
        }

        public Builder methodName(String methodName) {
            this.methodName = methodName;
            return this;
        }

        /**
         * Each call makes a new BeanMeta from the current values, so one builder can be reused;
         * instances built from it share the same bounds list.
         */
        public BeanMeta build() {
            return new BeanMeta(beanId, configTarget, name, bounds, modifier, returnType, configClassName, methodName);
        }
    }
}
