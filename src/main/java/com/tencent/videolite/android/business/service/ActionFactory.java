/*
 * Builds an Action from an integer type and three string arguments.
 */
package com.tencent.videolite.android.business.service;

import com.tencent.videolite.android.datamodel.litejce.Action;

public interface ActionFactory {
    Action create(int type, String arg0, String arg1, String arg2);
}
