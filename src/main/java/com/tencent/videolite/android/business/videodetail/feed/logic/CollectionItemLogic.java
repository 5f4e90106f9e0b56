/*
 * Keeps the collect button on the detail introduction card in step with an observable
 * CollectionInfo, and toggles it on click. bindCollection registers a listener on the holder,
 * syncs with the collection service when the user is logged in, and applies the current value.
 * Every later setValue on the holder then flows through onCollectionChanged into the card model
 * and a posted adapter refresh. onAttached must run before any change arrives, or the change is
 * dropped. A click while logged out starts a login, and a successful login then collects the item.
 */
package com.tencent.videolite.android.business.videodetail.feed.logic;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.service.CollectionOperator;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.videodetail.feed.cards.DetailsIntroductionItem;
import com.tencent.videolite.android.business.videodetail.feed.model.DetailsIntroductionModel;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.stats.StatsFacade;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.datamodel.litejce.CollectionInfo;
import com.tencent.videolite.android.util.common.ObservableValue;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionItemLogic extends AbsItemLogic {

  private ObservableValue<CollectionInfo> collectionHolder;
  private DetailsIntroductionItem introItem;
  /**
   * Mirrors the last value applied by onCollectionChanged; it starts at 0, so a click before any
   * change collects.
   */
  private byte collectionState; // 收藏状态， 1 收藏  0 取消收藏
  private DetailsIntroductionModel.CollectionModel collectionModel;
  private ObservableValue.ValueListener<CollectionInfo> collectionListener =
      new ObservableValue.ValueListener<CollectionInfo>() {
        @Override
        public void onChanged(CollectionInfo collection) {
          onCollectionChanged(collection);
        }
      };

  @Override
  protected void onAttached() {
    // If several introduction cards exist, the last one in store order is kept along with its
    // collection model.
    for (SimpleItem item : refreshManager.getItemStore().getItems()) {
      if (item instanceof DetailsIntroductionItem) {
        introItem = (DetailsIntroductionItem) item;
        collectionModel = introItem.getModel().mCollectionModel;
      }
    }
  }

  public void bindCollection(ObservableValue<CollectionInfo> collectionHolder) {
    // A null holder is ignored, and no listener is registered.
    if (collectionHolder == null) {
      return;
    }
    this.collectionHolder = collectionHolder;
    this.collectionHolder.addListener(collectionListener);
    // When logged in, the sync result replaces the holder value with its first entry, which then
    // reaches the card through the listener; an empty list or a failure keeps the current value.
    if (LoginHolder.getController().isLoggedIn()) {
      ServiceRegistry.get(CollectionOperator.class)
          .sync(collectionHolder.getValue(), new CollectionOperator.CollectionCallback() {
            @Override
            public void onSuccess(List<CollectionInfo> collections) {
              if (AndroidUtils.isEmpty(collections)) {
                return;
              }
              CollectionItemLogic.this.collectionHolder.setValue(collections.get(0));
            }

            @Override
            public void onFailed() {
            }
          });
    }
    // Applied at once so the card shows the value present at bind time, without waiting for a
    // later change.
    onCollectionChanged(collectionHolder.getValue());
  }

  private void onCollectionChanged(CollectionInfo collection) {
    if (collection == null) {
      return;
    }
    // With no card or model found, the change is dropped and collectionState keeps its old value.
    if (introItem == null || collectionModel == null) {
      return;
    }
    collectionState = collection.collectionState;
    collectionModel.collectStatus = collectionState;
    // 刷新收藏状态
    Object recyclerView = refreshManager.getListProxy().getTarget();
    if (recyclerView instanceof RecyclerView) {
      ((RecyclerView) recyclerView).post(new Runnable() {
        @Override
        public void run() {
          refreshManager.getListProxy().getRecyclerAdapter().notifyItemChanged(introItem.getPos());
        }
      });
    }
  }


  public void onCollectClick() {
    CollectionInfo info = collectionHolder.getValue();
    if (info == null) {
      return;
    }

    if (LoginHolder.getController().isLoggedIn()) {
      // A state other than 0 or 1 makes the click do nothing.
      if (collectionState == 1) {
        uncollect(info);
      } else if (collectionState == 0) {
        collect(info);
      }
    } else {
      // The listener is added before login starts so the result is received; it removes itself on
      // login, dialog dismiss or cancel.
      LoginHolder.getController().addListener(loginListener);
      Activity currActivity = LifecycleManager.getTopActivity();
      if (currActivity != null && !currActivity.isFinishing()) {
        LoginHolder.getController().login(currActivity, StatsFacade.getCurrentPageId(), 12);
      }
    }
  }

  /**
   * The local state is changed and published first, so the card updates at once; the toast and
   * report do not depend on any result from the service add.
   */
  private void collect(CollectionInfo collectionInfo) {
    collectionInfo.collectionState = 1;
    collectionHolder.setValue(collectionInfo);
    ToastUtils.showShortText(AppGlobals.getAppContext(), "收藏成功，可到个人中心-我的收藏查看");
    ServiceRegistry.get(CollectionOperator.class).add(collectionInfo);
    reportAction("collect", "collect");
  }

  /**
   * Same order as collect, but no toast is shown.
   */
  private void uncollect(CollectionInfo collectionInfo) {
    collectionInfo.collectionState = 0;
    collectionHolder.setValue(collectionInfo);
    ServiceRegistry.get(CollectionOperator.class).remove(collectionInfo);
    reportAction("uncollect", "uncollect");
  }

  private void reportAction(String reportKey, String type) {
    new ReportAssistant()
        .setButtonClickType()
        .setReportKey(reportKey)
        .setModId("small")
        .setThirdModId(type)
        .addParams(buildReportParams())
        .report();
  }

  /**
   * vid and cid are read from the holder's current value; with no holder or no value the map is
   * empty.
   */
  private Map<String, String> buildReportParams() {
    Map<String, String> params = new HashMap<>();
    if (collectionHolder != null && collectionHolder.getValue() != null) {
      params.put("vid", collectionHolder.getValue().vid);
      params.put("cid", collectionHolder.getValue().cid);
    }
    return params;
  }

  private LoginListener loginListener = new LoginListener() {
    @Override
    public void onLogin(LoginType loginType, int resultCode, String resultDesc) {
      super.onLogin(loginType, resultCode, resultDesc);
      LoginHolder.getController().removeListener(loginListener);
      // Only resultCode 0 acts, and it always collects rather than toggling, so an item that is
      // already collected stays collected.
      if (resultCode == 0) {
        if (collectionHolder == null) {
          return;
        }
        CollectionInfo collect = collectionHolder.getValue();
        if (collect == null) {
          return;
        }
        collect(collect);
      }
    }

    @Override
    public void onDialogDismiss() {
      super.onDialogDismiss();
      LoginHolder.getController().removeListener(loginListener);
    }

    @Override
    public void onCancel(LoginType loginType) {
      super.onCancel(loginType);
      LoginHolder.getController().removeListener(loginListener);
    }
  };

  @Override
  public void onDetached() {
    super.onDetached();
    // Removes the login listener in case a login started here is still pending, then removes the
    // holder listener if a holder was bound.
    LoginHolder.getController().removeListener(loginListener);
    if (collectionHolder == null) {
      return;
    }
    collectionHolder.removeListener(collectionListener);
  }

}
