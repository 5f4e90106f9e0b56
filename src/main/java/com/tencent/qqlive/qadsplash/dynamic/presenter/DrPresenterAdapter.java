/*
 * Adapts the dynamic-render BasePresenter to IAdDrPresenter for a VGView. inflateTemplate fetches
 * a cached template model by data key and id, parses its template JSON into an element tree that
 * becomes the view's root, and parses its data-binding JSON into AdDataBinding entries. bindData
 * hands those entries and the caller's data to the bind action from setBindAction. inflateTemplate
 * and setBindAction must both precede bindData, which returns false while no bind action is set.
 */
package com.tencent.qqlive.qadsplash.dynamic.presenter;

import com.tencent.qqlive.qadsplash.dynamic.QAdTemplateAdType;
import com.tencent.qqlive.qadsplash.dynamic.bindaction.AbsBindAction;
import com.tencent.qqlive.qadsplash.dynamic.cache.QAdTemplateManager;
import com.tencent.qqlive.qadsplash.dynamic.cache.VIGXTemplateModel;
import com.tencent.qqlive.qadsplash.dynamic.data.AdDataBinding;
import com.tencent.qqlive.qadsplash.dynamic.reversion.VGView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.vigx.dynamicrender.IPlatformFactory;
import com.tencent.vigx.dynamicrender.androidimpl.AndroidPlatformFactory;
import com.tencent.vigx.dynamicrender.androidimpl.parse.JSONInput;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrPresenterAdapter extends BasePresenter<android.view.View, Object, JSONObject> implements IAdDrPresenter<BaseElement, VGView> {
    private static String TAG = "DRPresenterAdapter";


    private VGView mView;
    private AbsBindAction mBindAction;
    private VIGXTemplateModel mTemplateModel;
    private List<AdDataBinding> mDataBindings;

    public DrPresenterAdapter(VGView view) {
        mView = view;
    }

    /**
     * Returns an empty list when there is no template model or the binding content is not a JSON
     * array. Each entry needs string id, property and value fields; a malformed entry stops
     * parsing, and the entries read before it are kept.
     */
    private List<AdDataBinding> getDataBind() {
        List<AdDataBinding> dataBindings = new ArrayList<>();
        if (mTemplateModel == null) {
            return dataBindings;
        }
        try {
            JSONArray array = new JSONArray(mTemplateModel.dataBindContent);
            for (int i = 0; i < array.length(); i++) {
                AdDataBinding binding = new AdDataBinding();
                JSONObject object = array.getJSONObject(i);
                binding.id = object.getString("id");
                binding.property = object.getString("property");
                binding.value = object.getString("value");
                dataBindings.add(binding);
            }
        } catch (JSONException e) {
            QAdLog.e(TAG, e);
        }
        return dataBindings;
    }

    @Override
    public boolean bindData(Object data) {
        if (mBindAction == null) {
            return false;
        }
        // If inflateTemplate has not succeeded, the bindings passed here may be null.
        return mBindAction.bindData(mDataBindings, data);
    }

    @Override
    public IPlatformFactory getPlatformFactory() {
        return AndroidPlatformFactory.getInstance();
    }

    @Override
    public boolean inflateTemplate(@QAdTemplateAdType.DRAdType String dataKey, long templateId) {
        // The model is stored even if the later steps fail.
        mTemplateModel = QAdTemplateManager.getInstance().getVIGXTemplateModel(dataKey, templateId);
        if (mTemplateModel == null) {
            return false;
        }
        try {
            attach(new JSONObject(mTemplateModel.templateContent), null);
            // When parsing yields no root, false is returned and earlier bindings stay in
            // mDataBindings.
            if (getRoot() == null) {
                return false;
            }
            mDataBindings = getDataBind();
        } catch (JSONException e) {
            QAdLog.e(TAG, e);
            return false;
        }
        return true;
    }

    public void setBindAction(AbsBindAction bindAction) {
        mBindAction = bindAction;
    }

    /**
     * The data argument is ignored. The invalidate listener is cleared before the root goes to the
     * view, and requestLayout is then called on the view.
     */
    @Override
    public void attach(JSONObject jsonObject, Object data) {
        this.parseElement(new JSONInput(jsonObject));
        if (this.getRoot() == null) {
            return;
        }

        this.getRoot().clearInvalidateListener();

        this.mView.setRoot(this.getRoot());
        this.mView.requestLayout();
    }

    @Override
    public BaseElement getElementById(String id) {
        // Returns null instead of delegating when no template has been parsed.
        if (this.mRoot == null) {
            return null;
        } else {
            return super.getElementById(id);
        }
    }

    @Override
    public VGView getView() {
        return mView;
    }
}
