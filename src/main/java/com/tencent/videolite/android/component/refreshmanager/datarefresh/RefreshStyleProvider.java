/*
 * Declares the factory that supplies the pieces a refresh manager assembles: the empty, state,
 * header, list and footer views, the request and parsing proxies, and the icons and texts for
 * empty and network states. DataRefreshManager takes its list refresher and request builder from
 * here in initProxies.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.BaseRequest;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.SimpleRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshViewBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshView;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.MvvmRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RecyclerRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.Refreshable;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;

public interface RefreshStyleProvider {
     RefreshViewBase createEmptyView(View view);

     RefreshView createStateView(View view);

     SimpleRefresherBase createHeader(View view);

     /**
      * DataRefreshManager passes its content view and lifecycle owner, and stores the result as
      * mvvmRefresher, which serves as the adapter and insertion target.
      */
     MvvmRefresherBase createRefreshView(View view, android.arch.lifecycle.LifecycleOwner lifecycleOwner);

     RecyclerRefresherBase createFooterView(View view, android.arch.lifecycle.LifecycleOwner lifecycleOwner);

     Refreshable createLoadMoreView(View view);

     /**
      * Stored by DataRefreshManager as pageProxy, on which each onRefresh calls build() to start a
      * new request.
      */
     BaseRequest getRequestFactory();

     ValueResolver getJsonProxy();

     RequestBuilder getPbHttpProxy();

     Drawable getEmptyIcon(Context context);

     Drawable getNetworkIcon(Context context);

     Drawable getHeaderIcon(Context context);

     String getRefreshText(Context context);

     String getEmptyText(Context context);

     String getLoadingText(Context context);

}
