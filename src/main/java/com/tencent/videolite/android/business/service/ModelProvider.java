package com.tencent.videolite.android.business.service;

import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

import java.util.List;

public interface ModelProvider {
    interface ModelCallback {
        void onModelsLoaded(List<SimpleModel> models);
    }

    /**
     * Models are delivered through ModelCallback rather than returned. Note that buildKey takes
     * pageType as a String while isValid takes an int.
     */
    void loadModels(ModelCallback callback);

    boolean isValid(int pageType);

    String buildKey(String key, String subKey, String pageType);
}
