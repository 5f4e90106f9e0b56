package com.tencent.nutz.el.parse;

/**
 * The expression text read one char at a time; peeking past the end gives (char) 0.
 */
public interface CharQueue {
    char peek();

    char peek(int offset);

    char poll();

    boolean isEmpty();
}
