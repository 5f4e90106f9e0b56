/*
 * Base ContentProvider giving subclasses a map from Uri to integer match code.
 */
package com.tencent.videolite.android.component.refreshmanager.dao;

import android.content.ContentProvider;
import android.net.Uri;

import java.util.HashMap;

public abstract class BaseProvider extends ContentProvider {

    protected HashMap<Uri, Integer> uriMatchCodes = new HashMap<>();
}
