/*
 * Base LinearLayout whose XML constructor inflates the subclass's layout into itself, makes itself
 * visible and then calls the subclass hook that binds its views, timing the inflation in debug
 * mode.
 */
package com.tencent.videolite.android.basiccomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

public abstract class BaseLayout extends LinearLayout {

    protected View rootView;

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs inside the constructor, before any subclass field initializers, so getLayoutId and
        // onInitViews must not depend on subclass fields.
        init(context);
    }

    public void init(Context context) {
        if (AppGlobals.isDebugMode()) {
            TraceLog.beginWithCategory("launch_inflate"
                    , getClass().getSimpleName() + ".init()"
                    , "init()");
        }
        // attachToRoot is true, so the inflated children are added to this layout and the returned
        // rootView is this layout itself.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        setVisibility(VISIBLE);
        onInitViews();
        if (AppGlobals.isDebugMode()) {
            TraceLog.endWithCategory("launch_inflate"
                    , getClass().getSimpleName() + ".init()"
                    , "init()");
        }

    }

    protected abstract void onInitViews();

    protected abstract int getLayoutId();
}
