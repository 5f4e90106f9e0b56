/*
 * Shows a bottom-anchored dialog of cover feeds: a horizontal navigation strip on top and a view
 * pager below with one CoverFeedFragment per navigation entry. newInstance stores the height, data
 * center and key. onCreateView then wires the views, builds the navigation models and builds the
 * pager, in that order, because setupPager reads the navigationModels and selectedIndex that
 * initNavigation fills. Strip taps and pager swipes both go through selectNavigationItem, which
 * keeps the selected flags, the adapter rows and the strip's scroll position in step. With no
 * navigation entries, the strip is hidden, the empty header shows the titles, and the pager holds
 * a single page for dataKey that is fed straight from the data center.
 */
package com.tencent.videolite.android.business.videodetail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.RecyclerScrollHelper;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basiccomponent.ui.SSViewPager;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.videodetail.data.CoverFeedFragmentBundleBean;
import com.tencent.videolite.android.business.videodetail.data.VideoDetailDataCenter;
import com.tencent.videolite.android.component.simperadapter.fragment.ArgsFragmentPagerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.NavigationItem;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsCoverList;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 封面弹窗
 */
public class DetailCoverDialog extends DialogFragment implements ViewPager.OnPageChangeListener {

  private ViewGroup listContainer;
  private RecyclerView navRecyclerView;
  private SSViewPager viewPager;
  private ImageView closeButton;
  private ViewGroup emptyContainer;
  private TextView leftTitleView;
  private TextView rightTitleView;
  private ImageView dismissButton;

  private VideoDetailDataCenter dataCenter;
  private String dataKey;
  private int dialogHeight;

  private Context context;
  private View rootView;
  private List<CoverNavigationModel> navigationModels = new ArrayList<>();
  private List<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();
  private SimpleRecyclerAdapter navAdapter;
  private int selectedIndex;

  private ArgsFragmentPagerAdapter pagerAdapter;

  /**
   * Sets a normal dialog style with the app theme. The framework needs this public no-argument
   * constructor to recreate the fragment.
   */
  public DetailCoverDialog() {
    int style = DialogFragment.STYLE_NORMAL;
    int theme = R.style.di;
    setStyle(style, theme);
  }

  /**
   * newInstance is the only place that sets dataCenter, dataKey and dialogHeight. They are kept in
   * plain fields, not in the arguments bundle, so a dialog built with the bare constructor has a
   * null dataCenter when initNavigation runs.
   */
  public static DetailCoverDialog newInstance(int dialogHeight, VideoDetailDataCenter dataCenter,
      String dataKey) {
    DetailCoverDialog dialog = new DetailCoverDialog();
    dialog.initData(dialogHeight, dataCenter, dataKey);
    return dialog;
  }

  private void initData(int dialogHeight, VideoDetailDataCenter dataCenter, String dataKey) {
    this.dataCenter = dataCenter;
    this.dataKey = dataKey;
    this.dialogHeight = dialogHeight;
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    // An exception thrown by the framework's show, for example when the host state is already
    // saved, is logged through TraceLog instead of reaching the caller.
    try {
      super.show(manager, tag);
    } catch (Exception e) {
      TraceLog.illegalTrace("DetailCoverDialog", "", e.toString());
    }
  }

  /**
   * Same catch-and-log wrapper around the superclass dismiss(); both header buttons call it.
   */
  @Override
  public void dismiss() {
    try {
      super.dismiss();
    } catch (Exception e) {
      TraceLog.illegalTrace("DetailCoverDialog", "", e.toString());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // This context is used by onCreateView for inflation and for the strip's layout manager;
    // onAttach always runs before onCreateView, so it is set by then.
    this.context = context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflating with a null parent drops the root's layout_ params, so the dialog's size comes
    // from the window attributes set in onResume instead.
    rootView = View.inflate(context, R.layout.b2, null);
    initViews();
    initContent();
    View rootContainer = rootView;
    com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector.onFragmentViewCreated(this, rootContainer);
    return rootContainer;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reapplied on every resume: full width, dialogHeight pixels tall, pinned to the bottom of the
    // screen.
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = dialogHeight;
    layoutParams.gravity = Gravity.BOTTOM;
    window.setAttributes(layoutParams);
  }

  private void initViews() {
    listContainer = rootView.findViewById(R.id.mp);

    navRecyclerView = rootView.findViewById(R.id.jo);
    navRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    // With no item animator, the notifyItemChanged calls made on selection redraw rows at once
    // instead of running the default change animation.
    navRecyclerView.setItemAnimator(null);

    viewPager = rootView.findViewById(R.id.gp);

    closeButton = rootView.findViewById(R.id.jm);
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Both header buttons dismiss first and then report the click.
        dismiss();
        EventCollector.getInstance().onViewClicked(v);
      }
    });

    emptyContainer = rootView.findViewById(R.id.ve);
    leftTitleView = rootView.findViewById(R.id.vn);
    rightTitleView = rootView.findViewById(R.id.u0);
    dismissButton = rootView.findViewById(R.id.vd);
    dismissButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        EventCollector.getInstance().onViewClicked(v);
      }
    });
  }

  private void initNavigation() {
    // The chain getCoverListData(dataKey).coverModel must be non-null here; only the list at its
    // end may be null or empty.
    ArrayList<NavigationItem> navigationItemList =
        dataCenter.getCoverListData(dataKey).coverModel.mOriginData.navigationItemList;
    if (AndroidUtils.isEmpty(navigationItemList)) {
      listContainer.setVisibility(View.GONE);
      emptyContainer.setVisibility(View.VISIBLE);
      // Titles are applied only when the cover data and its titleItem exist; otherwise the empty
      // header keeps its layout defaults.
      if (dataCenter.getCoverListData(dataKey) != null && dataCenter.getCoverListData(dataKey).titleItem != null) {
        TextInfoUtils.applyTextInfo(leftTitleView, dataCenter.getCoverListData(dataKey).titleItem.leftTitleInfo);
        TextInfoUtils.applyTextInfo(rightTitleView, dataCenter.getCoverListData(dataKey).titleItem.rightTitleInfo);
      }
    } else {
      // This local selectedIndex shadows the field. Example: keys [a, b, c] with dataKey b gives
      // 1, and no match gives -1. If keys repeat, every match is flagged selected but only the
      // last index is kept.
      int index = 0;
      int selectedIndex = -1;
      for (NavigationItem navigationItem : navigationItemList) {
        CoverNavigationModel navigationModel = new CoverNavigationModel(navigationItem);
        if (navigationItem.navigationKey.equals(dataKey)) {
          navigationModel.selected = true;
          selectedIndex = index;
        }
        navigationModels.add(navigationModel);
        index++;
      }
      // When no key matches, the first entry is chosen. Its selected flag is still false here;
      // setupPager's selectNavigationItem(0) sets it later.
      if (selectedIndex == -1) {
        setSelectedIndex(0);
      } else {
        setSelectedIndex(selectedIndex);
      }

      // The adapter wraps the same model list, so flipping a model's selected flag and notifying
      // that position is enough to restyle a row.
      navAdapter = new SimpleRecyclerAdapter(navRecyclerView, new ItemStore().addItems(navigationModels));
      navAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onClick(RecyclerView.ViewHolder vh, int position, int typeId) {
          // Adapter positions equal navigation indices and pager pages, because the adapter holds
          // only navigation models and setupPager builds pages in the same order.
          if (vh.getItemViewType() != ViewTypes.TYPE_COVER_NAVIGATION) {
            return;
          }
          selectNavigationItem(position);
          // With smooth scrolling off, the page jumps. If the page changes, onPageSelected calls
          // selectNavigationItem again with the same index, which only re-notifies that row.
          viewPager.setCurrentItem(position, false);
        }
      });
      navRecyclerView.setAdapter(navAdapter);
    }
  }

  private void initContent() {
    initNavigation();
    setupPager();
  }

  private void setupPager() {
    // fragmentClasses and fragmentArgs are filled in parallel, one page per navigation entry, each
    // page carrying its entry's navigationKey. With no entries there is one page for dataKey.
    List<Bundle> fragmentArgs = new ArrayList<>();
    if (AndroidUtils.isEmpty(navigationModels)) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("key_cover_feed_bundle_bean",
          new CoverFeedFragmentBundleBean(dataKey));
      fragmentArgs.add(bundle);
      fragmentClasses.add(CoverFeedFragment.class);
    } else {
      for (int i = 0; i < navigationModels.size(); i++) {
        fragmentClasses.add(CoverFeedFragment.class);
      }
      for (int i = 0; i < navigationModels.size(); i++) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_cover_feed_bundle_bean",
            new CoverFeedFragmentBundleBean(navigationModels.get(i).mOriginData.navigationKey));
        fragmentArgs.add(bundle);
      }
    }
    // The pager is only set up when the host is a FragmentActivity; otherwise it has no adapter
    // and stays blank.
    if (context instanceof FragmentActivity) {
      pagerAdapter = new ArgsFragmentPagerAdapter(this, fragmentClasses);
      pagerAdapter.setArguments(fragmentArgs);
      viewPager.setAdapter(pagerAdapter);
      // Keeps one page on each side of the current page alive.
      viewPager.setOffscreenPageLimit(1);
      viewPager.setOnPageChangeListener(this);
      loadFirstFragment();
      // In the no-navigation case, selectedIndex is still 0 and navigationModels is empty. The
      // guard in selectNavigationItem then fails (0 < 0), so the null navAdapter is never touched.
      selectNavigationItem(selectedIndex);
      viewPager.setCurrentItem(selectedIndex);
    }
  }

  private void loadFirstFragment() {
    // Applies only to the single-page, no-navigation case: page 0 is pulled from the pager adapter
    // and given the data center directly.
    if (fragmentClasses.size() == 1 && AndroidUtils.isEmpty(navigationModels)) {
      Fragment fragment = pagerAdapter.getItem(0);
      if (fragment instanceof CoverFeedFragment) {
        ((CoverFeedFragment) fragment).setFeedData(dataCenter);
      }
    }
  }

  /**
   * The guard checks the previous index, not the new one, so callers must pass an index within
   * navigationModels. Example: previous 2, tap on 0: row 2 is cleared and notified, row 0 is set
   * and notified, and the strip scrolls to 0.
   */
  private void selectNavigationItem(int index) {
    if (this.selectedIndex < navigationModels.size() && this.selectedIndex >= 0) {
      navigationModels.get(this.selectedIndex).selected = false;
      navAdapter.notifyItemChanged(this.selectedIndex);
      setSelectedIndex(index);
      navigationModels.get(this.selectedIndex).selected = true;
      navAdapter.notifyItemChanged(this.selectedIndex);
      scrollToNavItem(this.selectedIndex);
    }
  }

  private void scrollToNavItem(int selectedIndex) {
    // Negative positions and non-linear layout managers are ignored.
    if (selectedIndex < 0 || !(navRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
      return;
    }
    RecyclerScrollHelper.scrollToPosition(navRecyclerView, selectedIndex, 100);
  }

  private void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;
  }

  /**
   * 封面导航实体
   */
  private static final class CoverNavigationModel extends SimpleModel<NavigationItem> {

    /**
     * bindView reads this flag to show the check icon and pick the title colour.
     */
    public boolean selected = false;

    public CoverNavigationModel(NavigationItem item) {
      super(item);
    }

    @Override
    public SimpleItem createItem() {
      return new CoverNavigationItem(this);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // Keeps the strip in sync when the user swipes pages.
    selectNavigationItem(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  /**
   * One row of the navigation strip, bound from a CoverNavigationModel.
   */
  private static final class CoverNavigationItem extends SimpleItem<CoverNavigationModel> {

    public CoverNavigationItem(CoverNavigationModel model) {
      super(model);
    }

    @Override
    protected int getLayoutId() {
      return R.layout.bm;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
      return new NavigationItemHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
      NavigationItemHolder holder = (NavigationItemHolder) viewHolder;
      final Context context = holder.itemView.getContext();

      holder.titleView.setText(mModel.mOriginData.title);
      if (mModel.selected) {
        ViewUtils.setVisibility(holder.checkIcon, View.VISIBLE);
        holder.titleView.setTextColor(context.getResources().getColor(R.color.az));
      } else {
        // INVISIBLE, rather than GONE, keeps the icon's space, so a row's width does not change
        // when its selection changes.
        ViewUtils.setVisibility(holder.checkIcon, View.INVISIBLE);
        holder.titleView.setTextColor(context.getResources().getColor(R.color.b3));
      }
      // Margins are applied on every bind because recycled holders may be reused at any position.
      ViewUtils.setMargins(holder.titleView, ViewUtils.getDimenPixelSize(R.dimen.dd), 0,
              ViewUtils.getDimenPixelSize(R.dimen.dd), 0);
      // The whole row carries the item click listener, which leads to the navigation handler
      // registered in initNavigation.
      holder.itemView.setOnClickListener(getOnItemClickListener());
    }

    @Override
    public int getViewType() {
      // This type is what the click filter in initNavigation accepts.
      return ViewTypes.TYPE_COVER_NAVIGATION;
    }

    @Override
    public Object getImpression() {
      return null;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actions) {

    }

    /**
     * Looks up the three child views once per holder so binding does no view searches.
     */
    public static class NavigationItemHolder extends RecyclerView.ViewHolder {

      TextView titleView;
      RelativeLayout container;
      ImageView checkIcon;

      public NavigationItemHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.d_);
        container = itemView.findViewById(R.id.k1);
        checkIcon = itemView.findViewById(R.id.jp);
      }
    }
  }
}
