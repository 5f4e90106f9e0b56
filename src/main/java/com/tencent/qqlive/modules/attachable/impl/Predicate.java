/*
 * Single test on a value, true when it matches.
 */
package com.tencent.qqlive.modules.attachable.impl;

interface Predicate<T> {

    boolean test(T t);

}
