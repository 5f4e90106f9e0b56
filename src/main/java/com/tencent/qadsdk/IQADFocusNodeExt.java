/*
 * Extra node contract that returns a header View.
 */
package com.tencent.qadsdk;

import android.view.View;

public interface IQADFocusNodeExt {
    
    View getHeaderView();
}
