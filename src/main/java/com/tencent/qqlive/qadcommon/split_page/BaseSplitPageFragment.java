package com.tencent.qqlive.qadcommon.split_page;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments of the split page (video part and page part).
 */
public abstract class BaseSplitPageFragment extends Fragment {
}
