/*
 * Activity base that reports its page to statistics: getPageId looks up a value in StatsFacade
 * keyed by the class's canonical name, and after super.onCreate the shared static ResultCallback,
 * if one is set, receives this activity with that id. getPageParams supplies no extra parameters.
 */
package com.tencent.videolite.android.basiccomponent.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tencent.videolite.android.basiccomponent.ui.inflater.ResultCallback;
import com.tencent.videolite.android.component.stats.PageInfo;
import com.tencent.videolite.android.component.stats.StatsFacade;

import java.util.HashMap;

/**
 * 可埋点页面通用类
 * <p>
 */
public class EventActivity extends FragmentActivity implements PageInfo {

    private static ResultCallback pageListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pageListener != null) {
            pageListener.onResult(this, getPageId());
        }
    }

    @Override
    public String getPageId() {
        return StatsFacade.getParam(getClass().getCanonicalName());
    }

    @Override
    public HashMap<String, String> getPageParams() {
        return null;
    }

    public static void setPageListener(ResultCallback aListener) {
        pageListener = aListener;
    }

}
