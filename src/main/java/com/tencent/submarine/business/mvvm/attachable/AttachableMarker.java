/*
 * Empty final class with no fields, methods or constructors of its own.
 */
package com.tencent.submarine.business.mvvm.attachable;

public final class AttachableMarker {
}
