/*
 * An empty final class with no fields, methods or behaviour.
 */
package com.tencent.submarine.init.task.main;

public final class EmptyHolder {
}
