/*
 * Declares a ModuleAdapter type for full-screen data that adds no members.
 */
package com.tencent.videolite.android.business.fullscreenplayer.data;

import com.tencent.videolite.android.component.mvvm.module.ModuleAdapter;

public class FullScreenDataModel extends ModuleAdapter {
}
