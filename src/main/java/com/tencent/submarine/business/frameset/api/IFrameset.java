/*
 * Declares what a frameset supplies: a master fragment and a header fragment.
 */
package com.tencent.submarine.business.frameset.api;

import androidx.fragment.app.Fragment;

public interface IFrameset {

    Fragment generateMasterFragment();

    Fragment generateHeaderFragment();
}
