/*
 * Fragment that forwards its lifecycle callbacks to an optional AbsLifeProxy held in lifeProxy.
 * Nearly every override calls the superclass first and then, if a proxy is set, the proxy method
 * of the same name with the same arguments. onCreateView is the exception: a set proxy supplies
 * the view instead of the superclass, and the chosen view is then passed to FragmentCollector.
 * With no proxy set, the fragment behaves like its ReportFragment parent.
 */
package lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.ug.sdk.luckycat.impl.base.AbsLifeProxy;
import com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportFragment;

/**
 * Fragment代理类
 */
public class ProxyFragment extends ReportFragment {
    /**
     * May stay null, since each callback checks it. Callbacks that happen before a proxy is set
     * are simply not forwarded and are never replayed.
     */
    public AbsLifeProxy lifeProxy;

    /**
     * Set this before the fragment is attached if the proxy must see the whole lifecycle. For
     * example, if it is set after onCreate, the proxy never receives onAttach or onCreate.
     */
    public void setLifeProxy(AbsLifeProxy lifeProxy) {
        this.lifeProxy = lifeProxy;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Superclass first, proxy second, so the proxy always sees the fragment after the
        // fragment's own handling; the other overrides keep the same order.
        super.onActivityCreated(savedInstanceState);
        if (lifeProxy != null) {
            lifeProxy.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (lifeProxy != null) {
            lifeProxy.onAttach(context);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (lifeProxy != null) {
            lifeProxy.onCreate(savedInstanceState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // A set proxy fully replaces default view creation, and super.onCreateView is not called
        // in this branch.
        if (lifeProxy != null) {
            view = lifeProxy.onCreateView(inflater, container, savedInstanceState);
        } else {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        // Reported in both branches, so the collector also receives a null view when the proxy or
        // the superclass returns none.
        FragmentCollector.onFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifeProxy != null) {
            lifeProxy.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (lifeProxy != null) {
            lifeProxy.onDestroyView();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (lifeProxy != null) {
            lifeProxy.onDetach();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (lifeProxy != null) {
            lifeProxy.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lifeProxy != null) {
            lifeProxy.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (lifeProxy != null) {
            lifeProxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifeProxy != null) {
            lifeProxy.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (lifeProxy != null) {
            lifeProxy.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (lifeProxy != null) {
            lifeProxy.onStop();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (lifeProxy != null) {
            lifeProxy.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (lifeProxy != null) {
            lifeProxy.onViewStateRestored(savedInstanceState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Not part of the ordered lifecycle callbacks, so the proxy receives this whenever the
        // caller invokes it, which can be before onAttach.
        super.setUserVisibleHint(isVisibleToUser);
        if (lifeProxy != null) {
            lifeProxy.setUserVisibleHint(isVisibleToUser);
        }
    }
}
