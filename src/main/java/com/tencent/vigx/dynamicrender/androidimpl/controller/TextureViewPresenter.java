/*
 * Presents a template string on a DRTextureView. attach parses the template into the element tree
 * on a ThreadManager worker, then posts back through the handler created at construction to give
 * the root to the view and request layout. The data argument is not used, and onAttachToWindow
 * does nothing.
 */
package com.tencent.vigx.dynamicrender.androidimpl.controller;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.tencent.vigx.dynamicrender.IPlatformFactory;
import com.tencent.vigx.dynamicrender.androidimpl.AndroidPlatformFactory;
import com.tencent.vigx.dynamicrender.androidimpl.ThreadManager;
import com.tencent.vigx.dynamicrender.androidimpl.parse.JSONInput;
import com.tencent.vigx.dynamicrender.androidimpl.view.DRTextureView;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.presenter.BasePresenter;

public class TextureViewPresenter extends BasePresenter<View,Object,String> implements BasePresenter.AttachListener{
    private Context mContext;
    private DRTextureView mView;
    private Handler mUiHandler;

    public TextureViewPresenter(Context context) {
        mContext = context;
        // Handler() binds to the looper of the constructing thread, so the presenter must be built
        // on the UI thread for the post in attach to run there.
        mUiHandler = new Handler();
        mView = new DRTextureView(mContext,this);
    }

    @Override
    public IPlatformFactory getPlatformFactory() {
        return AndroidPlatformFactory.getInstance();
    }

    @Override
    public void attach(final String template, Object data) {

        ThreadManager.getInstance().execTask(new Runnable() {
            @Override
            public void run() {
                parseElement(new JSONInput(template));
                // The view is touched only inside this posted runnable, after parseElement has
                // filled mRoot on the worker thread.
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.setRoot(mRoot);
                        mView.requestLayout();
                    }
                });
            }
        });
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void onAttachToWindow(BaseElement element) {

    }
}
