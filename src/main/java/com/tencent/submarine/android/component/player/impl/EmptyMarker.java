/*
 * Declares an empty final class with no fields or methods.
 */
package com.tencent.submarine.android.component.player.impl;

public final class EmptyMarker {

}
