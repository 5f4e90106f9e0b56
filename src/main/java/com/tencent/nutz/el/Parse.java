package com.tencent.nutz.el;

import com.tencent.nutz.el.parse.CharQueue;

/**
 * Reads one item (operator or operand) from the front of the queue, or returns NULL_OBJ and
 * leaves the queue as it was when the text there is not its kind.
 */
public interface Parse {
    Object NULL_OBJ = new Object();

    Object fetchItem(CharQueue charQueue);
}
