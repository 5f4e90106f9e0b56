/*
 * Groups the injectable-property metadata collected for one class with the names of its parent
 * classes. The constructor and setters keep the caller's list objects as they are, so later
 * changes to those lists show through the getters. addAutoWiredMeta creates an ArrayList on first
 * use when no list has been set.
 */
package com.tencent.raft.raftannotation.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动注入集合对象
 * curClassMetas 该类注入的集合
 * parentClasses 父类名集合
 */
public class AutoWiredCollection{
    private List<RaftPropertyMeta> curClassMetas;
    private List<String> parentClasses;
    public AutoWiredCollection(){
    }

    public AutoWiredCollection(List<RaftPropertyMeta> curClassMetas, List<String> parentClasses) {
        this.curClassMetas = curClassMetas;
        this.parentClasses = parentClasses;
    }

    public List<RaftPropertyMeta> getCurClassMetas() {
        return curClassMetas;
    }

    public void setCurClassMetas(ArrayList<RaftPropertyMeta> curClassMetas) {
        this.curClassMetas = curClassMetas;
    }

    public void setParentClasses(List<String> parentClasses) {
        this.parentClasses = parentClasses;
    }
    public List<String> getParentClasses(){
        return parentClasses;
    }

    public void addAutoWiredMeta(RaftPropertyMeta meta) {
        if (this.curClassMetas==null) {
            this.curClassMetas = new ArrayList<>();
        }
        this.curClassMetas.add(meta);
    }
}
