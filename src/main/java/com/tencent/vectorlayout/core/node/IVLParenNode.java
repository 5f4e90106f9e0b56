/*
 * Lets a parent node report the view index of one of its child nodes.
 */
package com.tencent.vectorlayout.core.node;

public interface IVLParenNode {

    int indexOfChildView(IVLNode childNode);
}
