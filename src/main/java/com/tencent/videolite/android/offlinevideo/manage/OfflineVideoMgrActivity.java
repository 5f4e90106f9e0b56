/*
 * Screen with two tabs, cache management and standalone packages, paged by a ViewPager, with a tab
 * strip in the title bar and a bottom storage bar. onCreate reads the launch arguments, builds the
 * title edit view and tabs, binds the layout views, starts the storage presenter, then sets up the
 * pager. On every page selection, and once at startup, the current fragment is bound to the shared
 * edit views if it implements EditableFragment. While edit mode is active, paging and tab
 * switching are disabled, and the back key leaves edit mode instead of closing.
 */
package com.tencent.videolite.android.offlinevideo.manage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.ui.SSViewPager;
import com.tencent.videolite.android.basiccomponent.ui.TabLayout;
import com.tencent.videolite.android.business.framework.activity.TitleBarActivity;
import com.tencent.videolite.android.component.literoute.RouteUtils;
import com.tencent.videolite.android.component.simperadapter.fragment.ArgsFragmentPagerAdapter;
import com.tencent.videolite.android.datamodel.model.OfflineMgrBean;
import com.tencent.videolite.android.offlineapk.OfflineApkFragment;
import com.tencent.videolite.android.offlinevideo.edit.EditBottomView;
import com.tencent.videolite.android.offlinevideo.edit.EditControl;
import com.tencent.videolite.android.offlinevideo.edit.EditTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 整个页面的管理代理类，两个tab：下载管理和独立包管理
 */
public class OfflineVideoMgrActivity extends TitleBarActivity {

    private SSViewPager viewPager;
    private BottomStorageView storageView;
    private EditBottomView editBottomView;

    // 标题编辑视图组件
    private EditTitleView editController;
    // 两个tab的布局视图
    private TabLayout tabLayout;
    /**
     * The tab order here must match the title order built in initTitleBar.
     */
    private List<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();
    private ArgsFragmentPagerAdapter pagerAdapter;

    // 存储使用率的展示presenter
    private StorageUsagePresenter storagePresenter;

    // 需要展示的初始tab页
    private OfflineMgrBean mgrBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // May come back null, in which case the first tab stays selected.
        mgrBean = RouteUtils.parseIntent(getIntent(), OfflineMgrBean.class);
        inflateContent();

        bindViews();

        setupStoragePresenter();

        initTitleBar();
    }

    private void initTitleBar() {
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.gn));
        titleList.add(getString(R.string.gm));

        // 需要添加到viewpager的tab页面
        fragmentClasses.add(OfflineManageFragment.class);
        fragmentClasses.add(OfflineApkFragment.class);
        // The adapter gets the same list that was filled in just above, so the page count is two.
        pagerAdapter = new ArgsFragmentPagerAdapter(OfflineVideoMgrActivity.this, fragmentClasses);
        pagerAdapter.setTitles(titleList);
        // 设置不保存状态
        pagerAdapter.setSaveStateEnabled(false);
        viewPager.setAdapter(pagerAdapter);
        // TabLayout
        tabLayout.setupWithViewPager(viewPager);
        // viewpager切换事件回调
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change rebinds the shared edit views, because the header and bottom
                // edit views are shared by every tab.
                refreshCurrentFragment();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        
        // 如果为null,默认显示第一个下载tab
        if (mgrBean != null) {
            // The tab index from the launch arguments is passed on unchecked.
            viewPager.setCurrentItem(mgrBean.getMgrTabIndex());
        }
        // 第一次显示，设置显示状态
        refreshCurrentFragment();
    }

    /**
     * 初始化标题栏：编辑视图和居中的tab布局
     */
    private void inflateContent() {
        // 标题view处理，将标题view注册到基类
        editController = new EditTitleView(OfflineVideoMgrActivity.this);
        // These callbacks read viewPager and tabLayout only when fired, so it is fine that
        // bindViews assigns viewPager after this call.
        editController.setEditEventListener(new EditTitleView.EditModeListener() {
            @Override
            public void onEnterEdit() {
                // 禁止viewpager手势滑动，禁止tablayout触发tab切换
                viewPager.setTouchable(false);
                tabLayout.setEnabled(false);
            }

            @Override
            public void onExitEdit() {
                viewPager.setTouchable(true);
                tabLayout.setEnabled(true);
            }
        });
        // The edit view becomes the title bar's tool view. refreshCurrentFragment later reads it
        // back from there and casts it to EditControl.
        titleBar.setToolView(editController);
        titleBar.setToolViewVisible(true);

        // 设置居中的公共布局视图
        tabLayout = (TabLayout) LayoutInflater.from(OfflineVideoMgrActivity.this).inflate(R.layout.gh, null);
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.gravity = Gravity.CENTER;
        tabLayout.setLayoutParams(layoutParam);
        titleBar.setCustomTitleView(tabLayout);

    }

    // 绑定对应的视图控件
    private void bindViews() {
        viewPager = findViewById(R.id.xh);
        // 存储view，实现存储接口，展示存储信息
        storageView = findViewById(R.id.tw);
        // 编辑时底部整个视图
        editBottomView = findViewById(R.id.fr);
    }

    // 初始化存储空间的代理刷新策略类，进行关联
    private void setupStoragePresenter() {
        storagePresenter = new StorageUsagePresenter();
        storagePresenter.setView(storageView);

        storagePresenter.refresh();
    }

    private void refreshCurrentFragment() {
        // Posting defers the binding until the pager's queue runs it, after the current setup or
        // page-change call has returned.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                // 获取当前的tab展示指向
                Fragment currentFragment = pagerAdapter.getItem(viewPager.getCurrentItem());
                // 我们所有需要编辑状态绑定的fragment必须实现这个接口
                if (currentFragment instanceof EditableFragment) {
                    // 切换编辑状态，绑定两个控制view
                    EditControl editToolView = (EditControl) (titleBar.getToolView());
                    EditableFragment editableFragment = (EditableFragment) currentFragment;
                    editableFragment.bindEditViews(editToolView, editBottomView);
                }
            }
        });

    }

    @Override
    protected String getTitleText() {
        return getString(R.string.ga);
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back acts like a tap on the edit control through its own click listener,
        // so edit mode is left through the same path as a tap.
        if(editController.isEditMode()){
            editController.getClickListener().onClick(editController);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate already calls refresh, so the first resume asks for storage usage a second
        // time.
        storagePresenter.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onCreate having failed before the presenter was created. release stops
        // the presenter's listener and pending view updates.
        if(storagePresenter!=null){
            storagePresenter.release();
        }
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fn;
    }

}
