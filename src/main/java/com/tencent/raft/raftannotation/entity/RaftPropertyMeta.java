/*
 * Mutable metadata for one injected property: its type name, property name, whether injection is
 * required, the class that declares it and the bean ids to inject. Every field comes from the
 * constructor and has a setter, and the beanIds list is stored and returned by reference. toString
 * output starts with AutoWiredMeta{ rather than the class name, which matters when searching logs
 * for it.
 */
package com.tencent.raft.raftannotation.entity;

import java.util.List;

/**
 * Raft自动注入注解RaftProperty@的元数据
 * classType 注入属性的类型
 * name 注入属性名
 * required 是否必须注入
 * parentClassName 该注入属性所在类
 * beanIds 需要注入的id
 */
public class RaftPropertyMeta {
    private String classType;
    private String name;
    private boolean required;
    private String parentClassName;
    /**
     * Ids of candidate beans, kept in the order and with any duplicates the caller supplied.
     */
    private List<Integer> beanIds;

    public RaftPropertyMeta(String classType, String name, boolean required, String parentClassName, List<Integer> beanIds) {
        this.classType = classType;
        this.name = name;
        this.required = required;
        this.parentClassName = parentClassName;
        this.beanIds = beanIds;
    }

    public String getClassType() {
        return classType;
    }

    public String getName() {
        return name;
    }

    public boolean isRequired() {
        return required;
    }

    public String getParentClassName() {
        return parentClassName;
    }

    public List<Integer> getBeanIds() {
        return beanIds;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setParentClassName(String parentClassName) {
        this.parentClassName = parentClassName;
    }

    public void setBeanIds(List<Integer> beanIds) {
        this.beanIds = beanIds;
    }

    @Override
    public String toString() {
        return "AutoWiredMeta{" +
                "classType='" + classType + '\'' +
                ", name='" + name + '\'' +
                ", required=" + required +
                ", parentClassName='" + parentClassName + '\'' +
                ", beanIds=" + beanIds +
                '}';
    }
}
