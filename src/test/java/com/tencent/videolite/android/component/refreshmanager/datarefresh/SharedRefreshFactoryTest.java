/*
 * Sets up a cell list through RefreshController, then a module list through DataRefreshManager,
 * then a cell list again, all in one activity, and asserts after each that its RecyclerView has an
 * adapter. Both controllers are configured through the same RefreshConfigBuilder chain in views(),
 * and StateView, whose methods all do nothing, fills both the empty and the loading slot. Unlike
 * the other refresh tests, this one installs no factory of its own, so each controller must come
 * out right from its own setup alone.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.videolite.android.component.mvvm.module.ModuleAdapter;
import com.tencent.videolite.android.component.mvvm.module.ModuleDataProvider;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.OnRefreshListener;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshView;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.Refreshable;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.util.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The cell list (RefreshController, e.g. the full-screen player's) and the module list
 * (DataRefreshManager, e.g. the common feed) share one static factory field but need different
 * factories: each one set up after the other still gets its own kind.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedRefreshFactoryTest {

    @Test
    public void cellAndModuleListsSetUpOneAfterTheOther() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AppGlobals gets the context before any controller is built.
        AppGlobals.setAppContext(activity.getApplicationContext());

        // The first cell list is set up before any module list exists.
        assertNotNull(startCellList(activity).getAdapter());

        RecyclerView moduleList = list(activity);
        DataRefreshManager modules = new DataRefreshManager();
        views(modules, moduleList, activity).setAdapterProvider(new ModuleDataProvider()).setStateListener(() -> null);
        // The adapter is expected on the list as soon as refresh returns; the main looper is not
        // idled here.
        modules.refresh(false);
        assertNotNull(moduleList.getAdapter());

        // The same cell-list setup again, now after a module list has been set up, must still
        // produce an adapter.
        assertNotNull(startCellList(activity).getAdapter());
    }

    /** The cell list's RecyclerView once its controller is set up. */
    private RecyclerView startCellList(Activity activity) {
        RecyclerView cellList = list(activity);
        RefreshController cells = new RefreshController();
        // The cell list takes a ModuleAdapter as its data source, while the module list above
        // takes a ModuleDataProvider.
        views(cells, cellList, activity).setDataSource(new ModuleAdapter());
        cells.startRefresh(false);
        return cellList;
    }

    private RecyclerView list(Activity activity) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        return list;
    }

    /**
     * Returns the builder so callers can keep chaining; the empty and loading slots get separate
     * StateView instances.
     */
    private RefreshConfigBuilder views(RefreshConfigBuilder builder, RecyclerView list, Activity activity) {
        return builder.setContentView(list)
                .setRefreshView(new SwipeToLoadLayout(activity))
                .setEmptyView(new StateView(activity))
                .setLoadingView(new StateView(activity));
    }

    static class StateView extends View implements RefreshView, Refreshable {
        StateView(Context context) {
            super(context);
        }

        @Override
        public void setRefreshing(boolean refreshing) {
        }

        @Override
        public void setOnRefreshListener(OnRefreshListener listener) {
        }

        @Override
        public void showMessage(String message, int type) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void setIcon(Drawable d) {
        }
    }
}
