package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.view.View;

import com.tencent.qqlive.modules.mvvm_architecture.MVVMConstruct;
import com.tencent.qqlive.modules.mvvm_architecture.MVVMView;
import com.tencent.qqlive.modules.mvvm_architecture.MVVMViewModel;

/**
 * One pause ad cell: the view made for a context and the view model made from the data, bound
 * together whichever of the two is made second.
 *
 * @param <V>    the pause ad view
 * @param <VM>   its view model
 * @param <Data> the pause ad's UI info
 */
public abstract class QAdPauseMVVMConstruct<V extends View & MVVMView<VM>, VM extends MVVMViewModel, Data>
        implements MVVMConstruct<V, VM, Data> {

    private V mView;
    private VM mVM;

    public abstract V onCreateView(Context context);

    public abstract VM onCreateVM(Data data);

    @Override
    public VM createVM(Data data) {
        mVM = onCreateVM(data);
        if (mView != null && mVM != null) {
            mView.bindViewModel(mVM);
        }
        return mVM;
    }

    @Override
    public V getItemView(Context context) {
        if (mView == null) {
            mView = onCreateView(context);
            if (mView != null && mVM != null) {
                mView.bindViewModel(mVM);
            }
        }
        return mView;
    }

    /**
     * The view made by getItemView, or null before it.
     */
    public V getView() {
        return mView;
    }

    @Override
    public VM getVM() {
        return mVM;
    }
}
