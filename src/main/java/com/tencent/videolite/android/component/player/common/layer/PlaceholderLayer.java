/*
 * Declares an empty class with no fields or methods.
 */
package com.tencent.videolite.android.component.player.common.layer;

public class PlaceholderLayer {
}
