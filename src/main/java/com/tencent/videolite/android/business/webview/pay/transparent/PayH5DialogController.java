/*
 * Controller for PayH5Dialog that supplies R.layout.e1 as the dialog layout. Its onLayoutCreated
 * body is empty, so it adds nothing to that layout.
 */
package com.tencent.videolite.android.business.webview.pay.transparent;

import android.content.Context;
import android.view.Window;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.dialog.DialogController;
import com.tencent.videolite.android.business.framework.dialog.DialogListener;
import com.tencent.videolite.android.business.framework.dialog.RoundRelativeLayout;

public class PayH5DialogController extends DialogController {
    public PayH5DialogController(Context context, DialogListener dialogListener, Window window) {
        super(context, dialogListener, window);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e1;
    }

    protected void onLayoutCreated(RoundRelativeLayout layout) {
    }
}
