package com.tencent.vectorlayout.vlcomponent.slot;

import com.tencent.vectorlayout.core.node.IVLNode;

/**
 * Hands out the node that a component's user placed into one of its slots.
 */
public interface IVLSlotNodeProvider {

    /**
     * Creates the node for the slot named name under parentNode, or null when nothing fills it.
     */
    IVLNode createSlotRichNode(String name, IVLNode parentNode);
}
