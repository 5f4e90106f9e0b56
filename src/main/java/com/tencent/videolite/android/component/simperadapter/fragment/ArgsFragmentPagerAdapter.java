/*
 * FragmentStatePagerAdapter that builds one fragment per class in the given list by reflection,
 * hands each its own Bundle of arguments, and caches created instances by position. The
 * constructors fill the cache with nulls and the argument list with empty Bundles, one per class.
 * setArguments and setTitles may replace those lists later; positions past their ends get no
 * arguments or an empty title. getItem fills a cache slot on first use and destroyItem empties it,
 * and because getItemPosition always reports POSITION_NONE, every data-set change rebuilds all
 * pages. State saving can be switched off as a whole.
 */
package com.tencent.videolite.android.component.simperadapter.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ArgsFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Source of getCount; each position indexes into all the parallel lists below.
     */
    private List<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();
    /**
     * Cache of created fragments, the same size as fragmentClasses; null means not yet created or
     * already destroyed.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<Bundle> argumentsList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * When false, saveState returns null and restoreState ignores its input.
     */
    private boolean saveStateEnabled = true;
    private List<Integer> ids = new ArrayList<>();

    public ArgsFragmentPagerAdapter(Fragment fragment, List<Class<? extends Fragment>> fragmentClasses) {
        super(fragment.getChildFragmentManager());
        this.fragmentClasses.addAll(fragmentClasses);
        // Without these placeholders, fragments.get(i) and fragments.set(i) in getItem would throw
        // for every position.
        fillPlaceholders(fragments, argumentsList, fragmentClasses.size());
    }

    public ArgsFragmentPagerAdapter(FragmentActivity activity, List<Class<? extends Fragment>> fragmentClasses) {
        super(activity.getSupportFragmentManager());
        this.fragmentClasses.addAll(fragmentClasses);
        fillPlaceholders(fragments, argumentsList, fragmentClasses.size());

    }

    /**
     * 用于装填每个Fragment的参数
     * 顺序需要按照每个Fragment的class顺序传入
     *
     * @param arguments 待填充的参数列表
     */
    public ArgsFragmentPagerAdapter setArguments(List<Bundle> arguments) {
        // A null list is ignored. Otherwise the new list replaces the placeholders, and getItem
        // later writes into the caller's own Bundle objects.
        if (arguments != null) {
            this.argumentsList.clear();
            this.argumentsList.addAll(arguments);
        }
        return this;
    }

    public ArgsFragmentPagerAdapter setTitles(List<String> titles) {
        if (titles != null) {
            this.titles.clear();
            this.titles.addAll(titles);
        }
        return this;
    }

    @Override
    public Fragment getItem(int i) {

        // A cached fragment is returned as it is, and its arguments are not touched again.
        Fragment fragment = fragments.get(i);
        if (fragment != null) {
            return fragment;
        }
        // Positions past the end of a shorter arguments list get null args, so that fragment
        // receives no arguments and no pager keys.
        Bundle args = (Bundle) safeGet(argumentsList, i, null);
        if (args != null) {
            // The keys are written into the stored Bundle before creation; e.g. the second of
            // three classes gets pager_pos 1 and pager_count 3.
            args.putInt("pager_pos", i);
            args.putInt("pager_count", getCount());
        }
        Object object = fragmentClasses.get(i);
        if (object != null) {
            fragment = createFragment((Class<?>) object, args);
            // Caching by position lets later getItem calls for this page reuse the instance until
            // destroyItem clears it.
            fragments.set(i, fragment);
            Log.d("show", "create - " + i + " hash - " + fragment.hashCode());
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Clearing the slot makes the next getItem for this position build a new fragment instead
        // of returning the destroyed one.
        fragments.set(position, null);
        Log.e("show", "destroy - " + position + " hash - " + ((Fragment) object).hashCode());
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title comes back as an empty string instead of throwing.
        return (CharSequence) safeGet(titles, position, "");
    }

    @Override
    public int getCount() {
        return fragmentClasses.size();
    }

    private Fragment createFragment(Class<?> clazz, Bundle args) {
        try {
            // newInstance needs an accessible no-argument constructor; if it fails, the exception
            // is printed and null is returned.
            Fragment fragment = (Fragment) clazz.newInstance();

            if (args != null) {
                // Gives the Bundle the fragment's class loader so Parcelable values inside it can
                // be unpacked as the fragment's own classes.
                args.setClassLoader(fragment.getClass().getClassLoader());
                fragment.setArguments(args);
            }
            return fragment;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 填充空位
     *
     * @param fragments 用于持有创建的Fragment避免放入ViewPager容器中的Fragment重复创建
     * @param arguments 用于持有Fragment的参数
     * @param size      需要填充的参数个数
     */
    public void fillPlaceholders(List<Fragment> fragments, List<Bundle> arguments, int size) {
        // Appends rather than replaces: a size of 3 adds three null fragments and three empty
        // Bundles to whatever the lists already hold.
        while (size-- > 0) {
            fragments.add(null);
            arguments.add(new Bundle());
        }
    }

    /**
     * 防越界
     */
    public Object safeGet(List<?> data, int index, Object def) {
        // Example: index 5 on a three-item list, or index -1, returns def instead of throwing.
        if (index < 0 || index >= data.size()) {
            return def;
        }
        return data.get(index);
    }

    public void setSaveStateEnabled(boolean saveStateEnabled) {
        this.saveStateEnabled = saveStateEnabled;
    }

    /**
     * 生命周期保存开关
     */
    @Override
    public Parcelable saveState() {
        // With saving off, nothing is kept for the pager's fragments across recreation.
        return saveStateEnabled ? super.saveState() : null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (saveStateEnabled) {
            super.restoreState(state, loader);
        }
    }

    /**
     * Because destroyItem also clears the cache, each notifyDataSetChanged makes the ViewPager
     * destroy every current page and ask getItem for new ones.
     */
    @Override
    public int getItemPosition(Object object) {
        //返回容器要分配item新的位置（-2 即 POSITION_NONE）
        //无论数量是否改变都要刷新
        return -2;
    }
}
