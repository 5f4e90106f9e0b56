/*
 * Declares an empty final class with no fields or methods.
 */
package com.tencent.submarine.basic.basicapi.utils;

public final class EmptyViewUtils {
}
