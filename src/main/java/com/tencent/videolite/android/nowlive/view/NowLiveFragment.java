/*
 * Shows a web page inside a pull-to-refresh layout. onCreateView inflates the layout and wires the
 * refresh header and release listener, then onActivityCreated attaches the JS callback and loads
 * the configured URL. Releasing a pull calls the page's pull-down hook on a background thread. The
 * page calls back with whether pulling down is allowed and with the refresh result, which stops
 * the spinner and shows a toast.
 */
package com.tencent.videolite.android.nowlive.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.basiccomponent.fragment.ReportingFragment;
import com.tencent.videolite.android.basiccomponent.ui.refresh.header.LinearRefreshHeader;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.ReleaseListener;
import com.tencent.videolite.android.nowlive.NowLiveModule;

public class NowLiveFragment extends ReportingFragment {
  private View rootView;
  private NowLiveH5View h5View;
  private NowLiveSwipeToLoadLayout swipeLayout;

  /**
   * Both callbacks are dropped when the activity is gone or finishing. They touch swipeLayout, so
   * they rely on initViews having run.
   */
  private NowLiveH5View.JsCallback2 jsCallback = new NowLiveH5View.JsCallback2() {
    @Override
    public void onCanPullDownChanged(final boolean b) {
      if (getActivity() == null || getActivity().isFinishing()) {
        return;
      }
      swipeLayout.setCanPullDown(b);
    }

    @Override
    public void onRefreshResult(final boolean b, final String msg) {
      if (getActivity() == null || getActivity().isFinishing()) {
        return;
      }
      // The spinner stops and msg is shown as a long toast whatever b says, so success and failure
      // look the same here.
      swipeLayout.setRefreshing(false);
      ToastUtils.showLongText(getActivity(), msg);
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.bb, container, false);
    // Must run before loadPage, which uses h5View. onCreateView precedes onActivityCreated in the
    // fragment lifecycle, so that order holds.
    initViews();
    FragmentCollector.onFragmentViewCreated(this, rootView);
    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    loadPage();
  }

  private void loadPage() {
    // The callback is registered before loadUrl, so it is in place before the page starts loading.
    h5View.setJSCallback(jsCallback);
    h5View.loadUrl(NowLiveModule.getConfig().getUrl());
  }

  private void initViews() {
    h5View = rootView.findViewById(R.id.u9);
    swipeLayout = rootView.findViewById(R.id.u_);
    LinearRefreshHeader mHeaderView = new LinearRefreshHeader(getActivity());
    swipeLayout.setHeaderView(mHeaderView);
    swipeLayout.setOnRefreshListener(new ReleaseListener() {
      @Override
      public void onRelease() {
        // onPullDown runs off the UI thread; its answer comes back through jsCallback.
        ThreadManager2.getInstance().executeBackground(new Runnable() {
          @Override
          public void run() {
            h5View.getJsApiImpl().onPullDown();
          }
        });
      }
    });
  }
}
