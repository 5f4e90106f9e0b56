/*
 * Declares an empty final class with no fields, constructors or methods of its own.
 */
package com.tencent.submarine.promotionevents.welfaretask;

public final class ConstructorMarker {
}
