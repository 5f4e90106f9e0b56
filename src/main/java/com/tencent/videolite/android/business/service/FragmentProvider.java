/*
 * Supplies a support-library Fragment and reports whether it is ready.
 */
package com.tencent.videolite.android.business.service;

import android.support.v4.app.Fragment;

public interface FragmentProvider {
    Fragment getFragment();
    boolean isReady();
}
