/*
 * Base for view holders whose subclasses supply a layout id through ViewHolderSpec; initView
 * stores the activity and inflates the layout, and findView, getActivity and finish then use that
 * stored state.
 */
package com.tencent.videolite.android.offlinevideo.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder<DATA> implements ViewHolderSpec<DATA> {

    protected Activity activity;
    protected View     itemView;

    public void initView(Activity activity, ViewGroup viewGroup, DATA data) {
        this.activity = activity;
        // With a non-null root, inflate attaches the layout to viewGroup and returns viewGroup
        // itself, so itemView is the parent and findView searches the whole group.
        this.itemView = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(),
                viewGroup);
    }


    public void onRecycle() {
    }

    public <T extends View> T findView(int id) {
        if (this.itemView != null) {
            return this.itemView.findViewById(id);
        }
        return null;
    }

    public Activity getActivity() {
        return activity;
    }

    public void finish() {
        if (this.activity != null) {
            this.activity.finish();
        }
    }
}
