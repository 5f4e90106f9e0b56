/*
 * Declares an empty final class with no fields or methods.
 */
package com.tencent.submarine.basic.lifecycle;

public final class LifeCycleMarkerTwo {
}
