/*
 * Hands each show-loading callback from the proxy to NowLoadingActivity, passing along the extras
 * bundle and the view to display.
 */
package com.tencent.baseability;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.intervideo.nowproxy.CustomizedLoading;

public class LoadingViewProvider implements CustomizedLoading
{

    @Override
    public void onShowLoading(Context context, Bundle extra, View loadingView)
    {
        NowLoadingActivity.launch(context, extra, loadingView);
    }
}
