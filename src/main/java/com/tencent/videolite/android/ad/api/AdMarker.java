/*
 * Empty interface with no members, so implementing it adds no obligations.
 */
package com.tencent.videolite.android.ad.api;

public interface AdMarker {

}
