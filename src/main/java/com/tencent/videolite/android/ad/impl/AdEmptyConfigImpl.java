/*
 * Implements AdMarker with an empty body, adding no fields or methods.
 */
package com.tencent.videolite.android.ad.impl;

import com.tencent.videolite.android.ad.api.AdMarker;

public class AdEmptyConfigImpl implements AdMarker {
}
