/*
 * Transparent, animation-free host activity for an H5PayTransparentView. It inflates its own
 * layout, binds the base class's web view field to the pay view, and switches off the base class's
 * static layout.
 */
package com.tencent.videolite.android.business.webview.pay.transparent;

import android.os.Bundle;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.webview.hollywood.H5HollywoodActivity;

public class H5PayTransparentActivity extends H5HollywoodActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 无过渡动画
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        findViewById(R.id.qt).setBackgroundColor(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ek;
    }

    /**
     * 找到并初始化基类中的mH5HollywoodView
     */
    @Override
    protected void findH5HollywoodView() {
        mH5HollywoodView = (H5PayTransparentView) findViewById(R.id.ip);
    }

    /**
     * 该方法时为直接退出，无过渡动画
     */
    @Override
    public void finish() {
        super.finish();
        // Must come after super.finish so it replaces the exit transition that finish would
        // otherwise play.
        overridePendingTransition(0, 0);
    }

    /**
     * 不显示基类中的静态布局
     */
    @Override
    protected boolean showStaticLayout() {
        return false;
    }

}
