/*
 * An empty Marker implementation with no members of its own.
 */
package com.tencent.videolite.android.business.search;

import com.tencent.videolite.android.business.service.Marker;

public class SearchModule implements Marker {

}
