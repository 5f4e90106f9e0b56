/*
 * Holds one report's element chain as a deque that can be built from either end, plus the page
 * root object; readers walk it through elementIterator from first to last.
 */
package com.tencent.qqlive.module.videoreport.data;

import com.tencent.qqlive.module.videoreport.component.ElementNode;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

/**
 * 上报上下文
 * 保存一次上报的上下文数据，包括元素链和根节点
 */
public class ReportContext {

    /**
     * 上报元素链
     */
    private final Deque<ElementNode> elements;

    /**
     * 页面元素
     */
    private Object pageElement;

    public ReportContext() {
        elements = new ArrayDeque<>();
    }

    /**
     * 添加链条最顶层的元素
     * @param elementNode
     */
    public void addElementFirst(ElementNode elementNode) {
        // ArrayDeque rejects null, so a null node throws NullPointerException here and in
        // addElementLast.
        elements.addFirst(elementNode);
    }

    /**
     * 添加链条最底层的元素
     * @param elementNode
     */
    public void addElementLast(ElementNode elementNode) {
        elements.addLast(elementNode);
    }

    public void setRootObject(Object pageElement) {
        this.pageElement = pageElement;
    }

    /**
     * 获取上报根节点
     */
    public Object getRootObject() {
        return pageElement;
    }

    public Iterator<ElementNode> elementIterator() {
        return elements.iterator();
    }

    /**
     * 复制一份上报现场
     * @return
     */
    public ReportContext copy() {
        // The copy gets its own deque, so later adds to either context leave the other alone, but
        // the nodes and the root object are shared references.
        ReportContext newContext = new ReportContext();
        newContext.pageElement = this.pageElement;
        Iterator<ElementNode> iterator = elements.iterator();
        while (iterator.hasNext()) {
            newContext.elements.addLast(iterator.next());
        }
        return newContext;
    }
}
