/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.tencent.videolite.android.business.videodetail.data;

public class DataPlaceholder {
}
