/*
 * Runs the search screen: an input box above one container that shows a rank list, smart-box
 * suggestions or a result page, one at a time. EventBus events drive every switch: clean goes back
 * to the rank list, show-smart-box fetches suggestions and shows them when the reply is not empty,
 * do-search opens a result page, and cancel finishes the activity. Each switch goes through
 * showFragment, which hides the current fragment and commits at once. requestId is shared by
 * fetchSmartBox, loadRank and showFragment, so a pending suggestion request is cancelled before
 * another screen takes over.
 */
package com.tencent.videolite.android.business.search.ui.component;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.activity.CommonActivity;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.business.search.ui.widget.SearchInputBox;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.event.search.SearchCancelEvent;
import com.tencent.videolite.android.datamodel.event.search.SearchCleanEvent;
import com.tencent.videolite.android.datamodel.event.search.SearchDoSearchEvent;
import com.tencent.videolite.android.datamodel.event.search.SearchShowSmartBoxEvent;
import com.tencent.videolite.android.datamodel.litejce.SearchSmartRequest;
import com.tencent.videolite.android.datamodel.model.SearchParams;
import com.tencent.videolite.android.report.ReportAssistant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchActivity extends CommonActivity {

  /**
   * The fragment last passed to switchToFragment; showFragment hides it before showing the next
   * one.
   */
  private Fragment        currentFragment;
  /**
   * Set on first use in showFragment. commitTransaction relies on it, which holds because only
   * showFragment calls commitTransaction.
   */
  private FragmentManager fragmentManager;

  /**
   * Stays null until the first successful suggestion reply; loadRank checks for null before
   * clearing it.
   */
  private SearchSmartFragment smartBoxFragment;
  /**
   * Built on the first Rank action and reused afterwards, so the rank list is not recreated when
   * the user returns to it.
   */
  private SearchRankFragment  rankFragment;

  private SearchInputBox searchInputBox;
  private String         scene     = "";
  private String         hint      = "";
  /**
   * The id of the last suggestion request, or -1 if none was ever sent. It is not reset when a
   * request completes.
   */
  private int            requestId = -1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must hold the input box looked up in initViews and the container that
    // switchToFragment adds fragments to.
    setContentView(R.layout.et);

    // Registering before initViews means events can arrive as soon as the views exist; onDestroy
    // unregisters.
    EventBus.getDefault().register(this);

    readIntentExtras();
    initViews();
  }

  private void initViews() {
    searchInputBox = findViewById(R.id.rk);
    // The hint extra may be absent, in which case the box keeps its own hint.
    if (!AndroidUtils.isEmpty(hint)) {
      searchInputBox.setSearchHint(hint);
    }

    //延迟开启键盘
    new Handler(Looper.getMainLooper()).postDelayed(new ShowKeyboardRunnable(), 300);

    // The rank list is the first screen; loadRank posts the switch, so it runs after onCreate
    // returns.
    loadRank();
  }

  private void readIntentExtras() {
    Intent intent = getIntent();
    try {
      // getStringExtra gives null for a missing extra, which replaces the empty-string defaults;
      // scene is later copied into every SearchParams as it is.
      scene = intent.getStringExtra("scene");
      hint = intent.getStringExtra("hint");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void showFragment(SearchParams searchParams) {
    try {
      // A finishing activity or missing params commits nothing and leaves currentFragment
      // unchanged.
      if (isFinishing()) {
        return;
      }
      if (searchParams == null) {
        return;
      }
      if (fragmentManager == null) {
        fragmentManager = getSupportFragmentManager();
      }

      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      if (currentFragment != null) {
        hideFragment(fragmentTransaction, currentFragment);
      }
      // Starting a search cancels any pending suggestion request, so a late suggestion reply
      // cannot switch the screen back to the smart box.
      if (searchParams.action == SearchParams.SearchAction.Search) {
        if (requestId != -1) {
          HttpEngine.cancel(requestId);
        }
        // Each search builds a new result fragment; the earlier ones stay in the container,
        // hidden.
        SearchResultFragment fragment = SearchResultFragment.newInstance(searchParams);
        switchToFragment(fragmentTransaction, SearchResultFragment.class.getSimpleName(), fragment);
      }
      if (searchParams.action == SearchParams.SearchAction.SmartBox) {
        // smartBoxFragment is non-null here because fetchSmartBox creates it before it posts this
        // call.
        switchToFragment(fragmentTransaction, SearchSmartFragment.class.getSimpleName(), smartBoxFragment);
      }
      if (searchParams.action == SearchParams.SearchAction.Rank) {
        if (rankFragment == null) {
          rankFragment = SearchRankFragment.newInstance(searchParams);
        }
        switchToFragment(fragmentTransaction, SearchRankFragment.class.getSimpleName(), rankFragment);
      }

      // If the action matches none of the three cases, the transaction only hides the current
      // fragment.
      commitTransaction(fragmentTransaction);
    } catch (IllegalStateException exception) {
      // Fragment operations that throw IllegalStateException are logged, and the screen keeps
      // whatever state had been applied.
      LogUtil.info("SearchActivity", "showCommonFragment " + exception.toString());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Only ACTION_DOWN is checked. The keyboard is hidden when a focused EditText is touched
    // outside its bounds, and the event is still dispatched normally.
    if (ev.getAction() == MotionEvent.ACTION_DOWN && isTouchOutside(getCurrentFocus(), ev)) {// 如果当前焦点在edittext上，且点击其他区域(非edittext区域)
      // 收起键盘
      AppUtils.toggleSoftInput(this, true);
    }
    return super.dispatchTouchEvent(ev);
  }

  // 是否点击地方非editText区域
  private boolean isTouchOutside(View v, MotionEvent event) {
    // Example: for an EditText at window position (20, 100) and size 300x40, a touch at (50, 120)
    // counts as inside and returns false, while (50, 150) returns true. The bounds are strict, so
    // a touch exactly on an edge counts as outside. Any focus that is not an EditText, or no focus
    // at all, returns false.
    if (v != null && v instanceof EditText) {
      int[] l = {0, 0};
      v.getLocationInWindow(l);
      int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
      if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
        // edittext区域判断
        return false;
      } else {
        return true;
      }
    }
    return false;
  }

  private void commitTransaction(FragmentTransaction transaction) {
    // commitAllowingStateLoss lets the commit go through even after the state has been saved.
    // executePendingTransactions applies it at once, so findFragmentByTag in the next switch finds
    // the fragments added here.
    transaction.commitAllowingStateLoss();
    fragmentManager.executePendingTransactions();
  }

  private void hideFragment(FragmentTransaction transaction, Fragment fragment) {
    // The visibility hint and onPause are called directly because hiding a fragment does not pause
    // it.
    fragment.setUserVisibleHint(false);
    fragment.onPause();
    transaction.hide(fragment);
  }

  private void switchToFragment(FragmentTransaction transaction, String tag, Fragment fragment) {
    // Result fragments are always added, even when one with the same tag already exists. The rank
    // and smart-box fragments are added only the first time, and later re-shown with a manual
    // onResume.
    if (tag.equals(SearchResultFragment.class.getSimpleName())) {
      transaction.add(R.id.rc, fragment, tag);
    } else {
      if (fragmentManager.findFragmentByTag(tag) == null) {
        transaction.add(R.id.rc, fragment, tag);
      } else {
        fragment.setUserVisibleHint(true);
        fragment.onResume();
        transaction.show(fragment);
      }
    }
    currentFragment = fragment;
  }

  private void searchFromInput(String searchKeyWord) {
    AppUtils.toggleSoftInput(this, true);

    SearchParams searchParams = new SearchParams();
    searchParams.keyWord = searchKeyWord;
    searchParams.action = SearchParams.SearchAction.Search;
    // The three search entry points differ only in this source value: 0 for typed input, 2 for a
    // suggestion, 101 for a rank item.
    searchParams.source = 0;
    searchParams.scene = scene;

    showFragment(searchParams);
  }

  private void searchFromSmartBox(String searchKeyWord) {
    AppUtils.toggleSoftInput(this, true);

    SearchParams searchParams = new SearchParams();
    searchParams.keyWord = searchKeyWord;
    searchParams.action = SearchParams.SearchAction.Search;
    searchParams.source = 2;
    searchParams.scene = scene;

    showFragment(searchParams);
  }

  private void searchFromRank(String searchKeyWord) {
    AppUtils.toggleSoftInput(this, true);

    SearchParams searchParams = new SearchParams();
    searchParams.keyWord = searchKeyWord;
    searchParams.action = SearchParams.SearchAction.Search;
    searchParams.source = 101;
    searchParams.scene = scene;

    showFragment(searchParams);
  }

  private void showSmartBox(String currentKeyWord) {
    // The toggle here passes false, unlike the three search paths above. Nothing is shown until
    // the suggestion reply arrives.
    AppUtils.toggleSoftInput(this, false);

    SearchParams searchParams = new SearchParams();
    searchParams.keyWord = currentKeyWord;
    searchParams.action = SearchParams.SearchAction.SmartBox;
    searchParams.scene = scene;

    fetchSmartBox(searchParams);
  }

  /**
   * Keeps at most one suggestion request in flight: the previous id is cancelled, and the id of
   * the new request replaces it.
   */
  public void fetchSmartBox(final SearchParams params) {
    if (params == null) {
      return;
    }

    if (requestId != -1) {
      HttpEngine.cancel(requestId);
    }

    SearchSmartRequest request = new SearchSmartRequest();
    request.keyWord = params.keyWord;
    request.scene = params.scene;

    requestId = HttpEngine.create(JceHttpPostTask.class)
        .setTag(request)
        .usePost()
        .setCallback(new RequestBuilder.Callback() {
          @Override
          public void onSuccess(int reqId, Request req, Response rsp) {
            // The fragment is created here rather than on the main thread; only the showFragment
            // call and the delivery of the result are posted to the main thread.
            if (smartBoxFragment == null) {
              smartBoxFragment = SearchSmartFragment.newInstance();
            }
            // An empty suggestion result leaves the current screen as it is.
            if (!smartBoxFragment.isEmptyResult(reqId, rsp)) {
              MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                  // The fragment is shown first so that it is attached when onSmartResult delivers
                  // the data.
                  showFragment(params);
                  smartBoxFragment.onSmartResult(reqId, rsp);
                }
              });
            }
          }

          @Override
          public void onFailure(int reqId, Request req, Response rsp, Throwable cause) {
            // Failures are only printed; the screen does not change.
            cause.printStackTrace();
          }
        }).send();
  }

  private void loadRank() {
    // A pending smart box request is cancelled here, and any shown suggestions are cleared.
    if (requestId != -1) {
      HttpEngine.cancel(requestId);
    }
    if (smartBoxFragment != null) {
      smartBoxFragment.clearData();
    }
    MainThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        SearchParams searchParams = new SearchParams();
        searchParams.action = SearchParams.SearchAction.Rank;
        searchParams.scene = scene;
        showFragment(searchParams);
      }
    });
  }

  /**
   * Shows the keyboard for whatever view has focus when it runs, and does nothing if the activity
   * is finishing or nothing has focus.
   */
  final class ShowKeyboardRunnable implements Runnable {
    @Override
    public void run() {
      if (!isFinishing()) {
        InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View currentFocus = getCurrentFocus();
        if (currentFocus != null && mgr != null) {
          mgr.showSoftInput(currentFocus, InputMethodManager.SHOW_IMPLICIT);
        }
      }
    }
  }

  @Subscribe public void onSearchCleanEvent(SearchCleanEvent event) {
    // The click is reported before the isFinishing check, so it is counted even while the activity
    // closes.
    new ReportAssistant().setButtonClickType().setModId("search_delete").report();
    if (isFinishing()) {
      return;
    }
    loadRank();
    AppUtils.toggleSoftInput(this, false);
  }

  @Subscribe public void onSearchDoSearchEvent(SearchDoSearchEvent event) {
    if (isFinishing()) {
      return;
    }
    // event.source picks both the report id and the search path. For example, "source_rank"
    // reports "search_rank" and searches with source 101. An unknown source skips all three
    // branches.
    if ("source_button".equals(event.source) || "source_keyboard".equals(event.source)) {
      new ReportAssistant().setButtonClickType().setModId("search_enter").report();
      searchFromInput(event.searchKeyWord);
    }

    if ("source_rank".equals(event.source)) {
      new ReportAssistant().setButtonClickType().setModId("search_rank").report();
      searchFromRank(event.searchKeyWord);
    }

    if ("source_smart_box".equals(event.source)) {
      new ReportAssistant().setButtonClickType().setModId("search_smart").report();
      searchFromSmartBox(event.searchKeyWord);
    }

    // The keyword is put into the box whatever the source, so a tapped rank item or suggestion
    // appears as typed text.
    searchInputBox.setSearchText(event.searchKeyWord);
  }

  @Subscribe public void onSearchShowSmartBoxEvent(SearchShowSmartBoxEvent event) {
    if (isFinishing()) {
      return;
    }
    showSmartBox(event.currentKeyWord);
  }

  @Subscribe public void onSearchCancelEvent(SearchCancelEvent event) {
    // As with clean, the cancel click is reported even when the activity is already finishing.
    new ReportAssistant().setButtonClickType().setModId("search_cancel").report();
    if (isFinishing()) {
      return;
    }
    finish();
  }

}
