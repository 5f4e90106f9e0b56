/*
 * A base view model for one cell card, built on MVVMCardVM with the running Application as its
 * context. It can hold its target BaseCell and a weak reference to its bound View. It resolves a
 * UI size type from the adapter's RecyclerView and falls back to REGULAR when the adapter context,
 * the adapter or the RecyclerView is missing. Subclasses must supply getViewHeight and may
 * override onRemoved and needResetElementData.
 */
package com.tencent.submarine.basic.mvvm.vm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adaptive.UISizeResolver;
import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardVM;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.submarine.basic.mvvm.base.BaseCell;

import java.lang.ref.WeakReference;

public abstract class CellVM<DATA> extends MVVMCardVM<DATA> {

    /**
     * 用于持有View，用于做移除使用
     */
    private WeakReference<View> mViewRef;

    private BaseCell targetCell;

    public CellVM(DATA data, AdapterContext adapterContext) {
        // Always built with the running Application.
        super(AndroidUtils.getCurrentApplication(), data, adapterContext);
    }

    public void attachTargetCell(BaseCell baseCell) {
        this.targetCell = baseCell;
    }

    public void clearView() {
        if (mViewRef != null) {
            // This only empties the referent; mViewRef stays non-null, so getView then returns
            // null.
            mViewRef.clear();
        }
    }

    public UISizeType getActivityUISizeType() {
        // This resolves with fromView, while getUISizeType uses getContainerUISizeType; both
        // return REGULAR when nothing is attached.
        if (isRecyclerViewEmpty()) {
            return UISizeType.REGULAR;
        }
        return UISizeResolver.fromView(getAdapterContext().getAdapter().getRecyclerView());
    }

    public abstract int getViewHeight();

    /**
     * 移除的时候会调用这个方法
     */
    public void onRemoved() {}

    /**
     * 用于控制data更新的时候是否需要重设新的数据
     * 业务侧需要自行实现是否要更新
     */
    public boolean needResetElementData() {
        // The default keeps the existing data; subclasses return true to have new data re-applied.
        return false;
    }

    public boolean isRecyclerViewEmpty() {
        // The checks run left to right and stop at the first null, so the later getters are never
        // called on a null.
        return getAdapterContext() == null
                || getAdapterContext().getAdapter() == null
                || getAdapterContext().getAdapter().getRecyclerView() == null;
    }

    public BaseCell getTargetCell() {
        return targetCell;
    }

    public UISizeType getUISizeType() {
        // This repeats the null chain of isRecyclerViewEmpty step by step, reading the
        // RecyclerView only once.
        if (getAdapterContext() == null) {
            return UISizeType.REGULAR;
        }
        if (getAdapterContext().getAdapter() == null) {
            return UISizeType.REGULAR;
        }
        RecyclerView recyclerView = getAdapterContext().getAdapter().getRecyclerView();
        if (recyclerView == null) {
            return UISizeType.REGULAR;
        }
        return UISizeResolver.getContainerUISizeType(recyclerView);
    }

    /**
     * 获取cell绑定的View
     *
     * @return cell绑定的View
     */
    public View getView() {
        return null == mViewRef ? null : mViewRef.get();
    }

    /**
     * 设置cell绑定的View
     */
    public void setView(View view) {
        // The old reference is cleared before a new wrapper replaces it, which drops the link to
        // the previous View.
        clearView();
        mViewRef = new WeakReference<>(view);
    }
}
