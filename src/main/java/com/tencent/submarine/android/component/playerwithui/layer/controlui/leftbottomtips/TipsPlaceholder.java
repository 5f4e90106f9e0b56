/*
 * Declares an empty final class with no fields or methods.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui.leftbottomtips;

public final class TipsPlaceholder {

}
