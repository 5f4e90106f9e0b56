/*
 * An abstract base for fragments that show one child fragment at a time inside a container view of
 * their own. Children get containerItemClickListener and report clicks through it. The listener
 * hands each non-null SettingItem to handleItemClick, which subclasses override to choose and show
 * the next child with replaceFragment. The listener exists only between onCreate and onDestroy.
 * The class also has helpers to detect a missing container view and to report that problem as a
 * quality event.
 */
package com.tencent.submarine.business.personalcenter.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.business.personalcenter.api.SettingItem;
import com.tencent.submarine.business.qualityreport.QualityReport;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class SettingItemContainerFragment extends SettingItemClickFragment {

    /**
     * Created in onCreate and set to null in onDestroy, so it is null outside that window. Any
     * child that holds it calls back into this container's handleItemClick.
     */
    public ContainerItemClickListener containerItemClickListener;

    /**
     * find资源id不存在(告警)
     */
    public boolean checkFindViewByIdNotFound() {
        // True when there is no host activity, the activity is finishing or destroyed, or the
        // activity has no view with the container id. replaceFragment would have nowhere to put a
        // child in any of these cases.
        return getActivity() == null
                || getActivity().isFinishing()
                || getActivity().isDestroyed()
                || getActivity().findViewById(getFragmentContainerRes()) == null;
    }

    /**
     * The id of the view whose contents replaceFragment swaps. Subclasses must supply a view that
     * exists in their layout.
     */
    public abstract int getFragmentContainerRes();

    /**
     * A hook that does nothing here. The container listener routes every non-null item to it.
     */
    public void handleItemClick(SettingItem settingItem) {

    }

    /**
     * find资源id不存在(异常)
     */
    public void handlerResourceIdNotFound() {
        ToastHelper.showShortToast(Config.getContext(), "发生未知错误，请重试");
        // After the toast it asks the inherited onItemClick to go back to the settings list.
        onItemClick(SettingItem.BACK_TO_SETTINGS);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        containerItemClickListener = new ContainerItemClickListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        containerItemClickListener = null;
    }

    public void replaceFragment(Fragment fragment) {
        // Adds the change to the back stack by default.
        replaceFragment(fragment, true);
    }

    public void reportResourceIdNotFound() {
        Map<String, String> properties = new HashMap<>(1);
        // The value comes from getErrorEventScene, so a subclass can change the reported scene.
        properties.put("business_error", getErrorEventScene());
        QualityReport.reportQualityEvent("business_error_report", properties);
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        // Pushes an unnamed back stack entry.
        replaceFragment(fragment, addToBackStack, null);
    }

    /**
     * Does nothing when the fragment or the FragmentManager is null. commitAllowingStateLoss lets
     * the commit go ahead after the host state is saved, but the change can then be lost on
     * restore.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack, String backStackName) {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(getFragmentContainerRes(), fragment);
        if (addToBackStack) {
            // With an entry, Back pops to the child that was shown before; without one, the old
            // child is not restored.
            fragmentTransaction.addToBackStack(backStackName);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    public String getErrorEventScene() {
        return "Setting";
    }

    /**
     * 将条目点击转发给handleItemClick
     */
    public class ContainerItemClickListener implements SettingItemClickFragment.OnItemClickListener, Serializable {

        /**
         * An inner, non-static class, so it holds its enclosing container. It drops null items and
         * passes the rest to the container's handleItemClick.
         */
        @Override
        public void onItemClick(SettingItem item) {
            if (item == null) {
                return;
            }
            handleItemClick(item);
        }
    }

}
