/*
 * Holds one process-wide, mutable map from a string key to a SimpleModel subclass.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh;

import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

import java.util.HashMap;

public class ModelTypeRegistry {

    public static HashMap<String, Class<? extends SimpleModel>> modelTypes = new HashMap();

}
