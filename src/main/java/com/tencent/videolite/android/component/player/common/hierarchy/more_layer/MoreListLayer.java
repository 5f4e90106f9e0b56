/*
 * Shows a horizontal list of actions for the current video: a collect toggle when the video has a
 * collection value, and a tip-off entry that is always present and opens the video's play action.
 * Each show rebuilds the items from the current VideoInfo, tags them with vid, cid and title for
 * impression reports, and subscribes to the video's observable collection value so the toggle's
 * text and icon follow its state; hide and release unsubscribe. A click that needs login while
 * signed out stores the pending action or collection and starts login, and the login listener
 * finishes that work on success.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.more_layer;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.service.CollectionOperator;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.component.player.common.layer.LayerState;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemFilter;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.CollectionInfo;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.util.common.ObservableValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreListLayer extends ViewLayer {

    private ImpressionRecyclerView recyclerView;
    private VideoInfo playerData;
    private SimpleRecyclerAdapter adapter;
    private Action pendingAction; // 准备跳转举报页的action
    /**
     * Holds the clicked item's mMoreItemType; the login listener only completes the pending field
     * that matches it, so only the kind of entry clicked last is finished after login.
     */
    private int pendingLoginType = -1;// 最近点击的条目类型
    private CollectionInfo pendingCollection;// 准备收藏或取消收藏的收藏信息

    public MoreListLayer(PlayerContext playerContext, int layoutId, Layer parentLayer) {
        super(playerContext, layoutId, parentLayer);
        recyclerView = view.findViewById(R.id.q5);
        // Entries are laid out in a single horizontal row, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(playerContext.getContext(), LinearLayoutManager.HORIZONTAL, false));

        ItemStore itemStore = new ItemStore();
        adapter = new SimpleRecyclerAdapter(recyclerView, itemStore);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        // Registered once here and removed only in release, so it stays active across hide and
        // show cycles.
        LoginHolder.getController().addListener(loginListener);

    }

    private LoginListener loginListener = new LoginListener() {
        @Override
        public void onLogin(LoginType type, int retCode, String retMsg) {
            // Only retCode 0 counts as success; any other code leaves the pending fields in place
            // for a later login.
            if (retCode == 0) {// 进行登陆之前未登录，登陆完成后应该继续进行跳转
                if (pendingAction != null && pendingLoginType == 2) {
                    ActionUtils.open(playerContext.getContext(), pendingAction);
                    pendingAction = null;
                }
                if (pendingCollection != null && pendingLoginType == 1) {
                    // After login the stored collection is always added, not toggled, whatever its
                    // state was when clicked.
                    addCollection(pendingCollection);
                    playerData.getCollectionCallback().setValue(pendingCollection);
                    pendingCollection = null;
                }
            }
        }

        @Override
        public void onLogout(LoginType type, int retCode) {

        }

        @Override
        public void onRefresh(LoginType type, int retCode) {

        }
    };

    private SimpleRecyclerAdapter.OnItemClickListener itemClickListener = new SimpleRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onClick(RecyclerView.ViewHolder holder, int position, int actionType) {
            super.onClick(holder, position, actionType);
            // The cast holds because buildItems only creates MoreItemModel entries, whose
            // createItem returns a MoreItem.
            MoreItem item = (MoreItem) adapter.getItem(position);
            if (playerData == null) {
                return;
            }
            // The type is recorded before the login check so the login listener knows which
            // pending field to complete.
            pendingLoginType = item.getModel().mMoreItemType;
            if (pendingLoginType == 2) {
                if (playerData.getPlayAction() == null) {
                    return;
                }
                // The report is sent before the login check, so it fires whether or not the open
                // has to wait for login.
                reportAction(playerData.getPlayAction().reportKey, "tipoff");
                if (LoginHolder.getController().isLoggedIn()) {
                    ActionUtils.open(playerContext.getContext(), playerData.getPlayAction());
                } else {
                    pendingAction = playerData.getPlayAction();
                    LoginHolder.getController().login(playerContext.getActivity(), "", 0);
                }
            } else if (pendingLoginType == 1) {
                if (playerData.getCollectionCallback() == null) {
                    return;
                }
                CollectionInfo collectionInfo = playerData.getCollectionCallback().getValue();
                if (collectionInfo == null) {
                    return;
                }
                if (LoginHolder.getController().isLoggedIn()) {
                    // State 1 is removed and state 0 is added; any other state is left unchanged,
                    // but the value is still written back below.
                    if (collectionInfo.collectionState == 1) {
                        removeCollection(collectionInfo);
                    } else if (collectionInfo.collectionState == 0) {
                        addCollection(collectionInfo);
                    }
                    // The mutated object is written back through setValue so that
                    // collectionListener can refresh the toggle.
                    playerData.getCollectionCallback().setValue(collectionInfo);
                } else {
                    pendingCollection = collectionInfo;
                    LoginHolder.getController().login(playerContext.getActivity(), "", 0);
                }
            }
            // Clicks that pass the null checks end here with LayerState(OVERLAY_MORE, false),
            // including those waiting on login.
            playerContext.getEventBus().post(new LayerState(LayerType.OVERLAY_MORE, false));
        }
    };

    private ObservableValue.ValueListener<CollectionInfo> collectionListener = new ObservableValue.ValueListener<CollectionInfo>() {
        @Override
        public void onChanged(CollectionInfo collectionInfo) {
            // The filter is used only to visit every item; matches returns false for each, so it
            // serves as a loop rather than a selection.
            adapter.getStore().filter(new ItemFilter() {
                @Override
                public boolean matches(SimpleItem item) {
                    MoreItemModel model = (MoreItemModel) item.getModel();

                    if (model.mMoreItemType == 1) {
                        // Only the collect entry is changed: its model is rewritten in place and
                        // its position is notified so MoreItemViewHolder.bind runs again.
                        model.mTextRes = getTextRes(collectionInfo);
                        model.mImgRes = getIconRes(collectionInfo);
                        adapter.notifyItemChanged(item.getPos());
                    }

                    return false;
                }
            });
        }
    };

    private void removeCollection(CollectionInfo collectionInfo) {
        // The report is sent and the local state set to 0 before the service call, so the UI state
        // changes even when no CollectionOperator is registered.
        reportAction("uncollect", "uncollect");
        collectionInfo.collectionState = 0;

        CollectionOperator collection = ServiceRegistry.get(CollectionOperator.class);
        if (collection != null) {
            collection.remove(collectionInfo);
        }
    }

    private void addCollection(CollectionInfo collectionInfo) {
        reportAction("collect", "collect");
        collectionInfo.collectionState = 1;
        // The toast appears on every add, including one completed after login.
        ToastUtils.showShortText(AppGlobals.getAppContext(), "收藏成功，可到个人中心-我的收藏查看");

        CollectionOperator collection = ServiceRegistry.get(CollectionOperator.class);
        if (collection != null) {
            collection.add(collectionInfo);
        }
    }

    @Override
    public void show() {
        super.show();
        // The video is read again on every show, and the listener is attached to that video's
        // collection value, so a video change between shows is picked up.
        playerData = playerContext.getCurrentVideo();
        if (playerData != null && playerData.getCollectionCallback() != null) {
            playerData.getCollectionCallback().addListener(collectionListener);
        }

        ItemStore itemStore = adapter.getStore();
        // The same store is cleared and refilled, so items from an earlier show never remain
        // beside the new ones.
        itemStore.clear();
        itemStore.addItems(buildItems());
        adapter.setStore(itemStore);

        // Extras are set after the items exist so that each MoreItem.onImpression can read them;
        // with no video each is "".
        adapter.getStore().filter(new ItemFilter() {
            @Override
            public boolean matches(SimpleItem item) {
                item.setExtra("MoreListItem_Vid", playerData != null ? playerData.getVid() : "");
                item.setExtra("MoreListItem_Cid", playerData != null ? playerData.getCid() : "");
                item.setExtra("MoreListItem_Title", playerData != null ? playerData.getTitle() : "");
                return false;
            }
        });
        recyclerView.setIsVisibility(true);
    }

    private List<MoreItemModel> buildItems() {
        List<MoreItemModel> items = new ArrayList<>();

        if (playerData != null && playerData.getCollectionCallback() != null) {
            // 1.收藏、取消收藏
            CollectionInfo collectionInfo = playerData.getCollectionCallback().getValue();
            if (collectionInfo != null) {

                // Any state other than 0 keeps the uncollect keys; for example, state 0 gives
                // "collect" and state 1 or 2 gives "uncollect".
                String reportKey = "uncollect";
                String thirdId = "uncollect";

                if (collectionInfo.collectionState == 0) {
                    reportKey = "collect";
                    thirdId = "collect";
                } else if (collectionInfo.collectionState == 1) {
                    reportKey = "uncollect";
                    thirdId = "uncollect";
                }
                // Type 1 marks this entry as the collect toggle for click handling and for
                // collectionListener.
                MoreItemModel collection = new MoreItemModel(getTextRes(collectionInfo), getIconRes(collectionInfo), 1, reportKey, thirdId);
                items.add(collection);
            }
        }

        // 2.举报
        MoreItemModel tipoff = new MoreItemModel(R.string.c0, R.drawable.j3, 2,
                (playerData != null && playerData.getPlayAction() != null) ? playerData.getPlayAction().reportKey : "", "tipoff");
        // The tip-off entry is added even without a play action; its report key is then "", and a
        // click on it returns before doing anything.
        items.add(tipoff);

        return items;
    }

    @Override
    public void hide() {
        super.hide();
        recyclerView.setIsVisibility(false);
        // Unsubscribing on hide pairs with subscribing on show, so repeated show and hide cycles
        // never leave more than one subscription on the same value.
        removeCollectionListener();
    }

    private void removeCollectionListener() {
        if (playerData != null && playerData.getCollectionCallback() != null) {
            playerData.getCollectionCallback().removeListener(collectionListener);
        }
    }

    @Override
    public void release() {
        LoginHolder.getController().removeListener(loginListener);
        removeCollectionListener();
        // Once cleared, reports built by buildReportParams carry "" for vid, cid and title.
        playerData = null;
        super.release();
    }


    /**
     * actType becomes the report key and mod the third module id, under the fixed module id
     * "full", with the current video's vid, cid and title as params.
     */
    private void reportAction(String actType, String mod) {
        new ReportAssistant().setButtonClickType().setReportKey(actType).setModId("full")
                .setThirdModId(mod).addParams(buildReportParams())
                .report();
    }

    private Map<String, String> buildReportParams() {
        Map<String, String> params = new HashMap<>();
        params.put("vid", playerData != null ? playerData.getVid() : "");
        params.put("cid", playerData != null ? playerData.getCid() : "");
        params.put("video_title", playerData != null ? playerData.getTitle() : "");
        return params;
    }

    private int getIconRes(CollectionInfo collectionInfo) {
        // Only state 1 picks the j2 icon; state 0 and any other value pick ji.
        return collectionInfo.collectionState == 0 ? R.drawable.ji : collectionInfo.collectionState == 1 ? R.drawable.j2 :
                R.drawable.ji;
    }

    private int getTextRes(CollectionInfo collectionInfo) {
        // A null collection gets the same text as state 0, and so does any state other than 1.
        if (collectionInfo == null) {
            return R.string.bx;
        }
        return collectionInfo.collectionState == 0 ? R.string.bx : collectionInfo.collectionState == 1 ? R.string.by :
                R.string.bx;
    }
}
