package com.tencent.qqlive.qadcommon.splitpage;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments that make up an ad split page (video, H5, easter egg page).
 */
public abstract class BaseAdSplitPageFragment extends Fragment {
}
