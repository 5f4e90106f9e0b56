/*
 * Base view for dynamically rendered splash ads, built on VGView and backed by a
 * DrPresenterAdapter that it creates for itself. The expected order is inflateTemplate, which
 * loads the template and takes the root's Dispatcher, then bindData, which asks the subclass for a
 * bind action and passes the data to the adapter. Subclasses supply element lookup in initElements
 * and the bind action type T. After each draw an optional listener is notified.
 */
package com.tencent.qqlive.qadsplash.dynamic.view;

import android.content.Context;
import android.graphics.Canvas;

import com.tencent.qqlive.qadsplash.dynamic.QAdTemplateAdType;
import com.tencent.qqlive.qadsplash.dynamic.bindaction.AbsBindAction;
import com.tencent.qqlive.qadsplash.dynamic.presenter.DrPresenterAdapter;
import com.tencent.qqlive.qadsplash.dynamic.reversion.VGView;
import com.tencent.vigx.dynamicrender.action.Dispatcher;
import com.tencent.vigx.dynamicrender.action.processor.IReducer;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.presenter.BasePresenter;

public abstract class AbsQAdDrView<T extends AbsBindAction> extends VGView {
    public DrPresenterAdapter mDrViewAdapter;
    public Dispatcher mDispatcher;
    public OnDrawListener mOnDrawListener;

    public AbsQAdDrView(Context context, BasePresenter.AttachListener attachListener) {
        super(context, attachListener);

        // The adapter is bound to this view at construction, so element lookup and processor
        // registration work even before a template is inflated.
        mDrViewAdapter = new DrPresenterAdapter(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Called after the superclass has drawn, so the listener sees each completed frame.
        if (mOnDrawListener != null) {
            mOnDrawListener.onDraw();
        }
    }

    public BaseElement getElementById(String id) {
        return mDrViewAdapter.getElementById(id);
    }

    public boolean bindData(Object data, Object extraData) {
        // The dispatcher is only set by a successful inflateTemplate, so binding before that
        // returns false without touching the adapter.
        if (mDispatcher == null) {
            return false;
        }
        // A new bind action is built on every bind call and replaces the adapter's previous one.
        T bindAction = getBindAction(data, extraData);
        mDrViewAdapter.setBindAction(bindAction);
        return mDrViewAdapter.bindData(data);
    }

    public boolean inflateTemplate(@QAdTemplateAdType.DRAdType String drAdType, long templateId) {
        mDrViewAdapter.inflateTemplate(drAdType, templateId);
        // A null root means the template failed to load. In that case the previous dispatcher, if
        // any, is kept.
        if (mDrViewAdapter.getRoot() == null) {
            return false;
        }
        mDispatcher = mDrViewAdapter.getRoot().getDispatcher();
        return true;
    }

    public void registerProcessor(String type, IReducer processor) {
        mDrViewAdapter.registerProcessor(type, processor);
    }

    public void setOnDrawListener(OnDrawListener onDrawListener) {
        this.mOnDrawListener = onDrawListener;
    }

    public interface OnDrawListener {
        void onDraw();
    }

    public abstract void initElements();

    public abstract T getBindAction(Object data, Object objectData);
}
