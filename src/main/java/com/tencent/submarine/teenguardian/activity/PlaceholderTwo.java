/*
 * An empty final class with no fields, methods or behavior.
 */
package com.tencent.submarine.teenguardian.activity;

public final class PlaceholderTwo {
}
