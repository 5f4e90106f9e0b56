/*
 * Declares an empty class with no fields or methods.
 */
package com.tencent.videolite.android.component.player.common.data;

public class PlaceholderData {
}
