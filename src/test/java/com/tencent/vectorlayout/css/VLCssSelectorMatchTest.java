/*
 * Parses a comma-separated selector list into two cascading selectors and matches each one against
 * proxy nodes that form a small tree. The first selector needs a node with class title under a
 * view ancestor. The second needs a text node with id name and class big on the node itself. A
 * node that lacks the ancestor or a class fails.
 */
package com.tencent.vectorlayout.css;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.vectorlayout.css.selector.VLCssCascadingSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A parsed selector list matched against a node and its ancestors.
 */
@RunWith(RobolectricTestRunner.class)
public class VLCssSelectorMatchTest {

    /**
     * Builds a node through a dynamic proxy, so only the five named getters answer. Every other
     * interface method returns null, and Java turns a null return for a primitive return type into
     * a NullPointerException.
     */
    private static IVLCssNode node(final String type, final String id, final IVLCssNode parent, final String... classes) {
        return (IVLCssNode) Proxy.newProxyInstance(IVLCssNode.class.getClassLoader(), new Class<?>[] {IVLCssNode.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        switch (method.getName()) {
                            case "getType":
                                return type;
                            case "getId":
                                return id;
                            case "getClassList":
                                return Arrays.asList(classes);
                            case "getParentCssNode":
                                return parent;
                            case "getPseudoStatus":
                                return 0;
                            default:
                                return null;
                        }
                    }
                });
    }

    @Test
    public void selectorListMatchesNodeByAncestorsClassesAndId() {
        List<VLCssCascadingSelector> selectors = new ArrayList<>();
        // The extra spaces beside the comma must not create extra selectors, while the single
        // space between view and .title acts as the descendant combinator, giving exactly two
        // entries.
        VLCssParser.parseCascadingSelector("view .title ,  text#name.big", selectors);
        assertEquals(2, selectors.size());

        IVLCssNode view = node("view", null, null);
        IVLCssNode cell = node("cell", null, view);
        // title reaches view only through cell, so the descendant part must look past the direct
        // parent.
        IVLCssNode title = node("text", "name", cell, "title", "big");
        // orphan shares type, id and class title with title, but has no ancestor and no big class.
        IVLCssNode orphan = node("text", "name", null, "title");

        // title matches through its grandparent; orphan has no view ancestor; cell has the view
        // parent but not the title class.
        assertTrue(selectors.get(0).match(title));
        assertFalse(selectors.get(0).match(orphan));
        assertFalse(selectors.get(0).match(cell));
        // The second selector checks type, id and both classes on the node alone, so ancestors do
        // not matter and orphan fails only for lacking big.
        assertTrue(selectors.get(1).match(title));
        assertFalse(selectors.get(1).match(orphan));
    }
}
