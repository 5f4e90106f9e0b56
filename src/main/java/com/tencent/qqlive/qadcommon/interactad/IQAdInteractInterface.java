package com.tencent.qqlive.qadcommon.interactad;

import android.view.ViewGroup;

/**
 * The H5 view of an interactive video ad, made by the host app's service handler.
 */
public interface IQAdInteractInterface {

    void onViewCreated(ViewGroup rootView, String url);

    void onShowH5();

    void onResume();

    void onPause();

    void onDestroy();
}
