/*
 * Keeps a horizontal list of quality choices in step with one selected value and reports user
 * picks. The constructor fills the list from the module's definition list and marks the module's
 * current definition. setDefinitions can later replace the choices with those named in a video's
 * data. Every selection change goes through updateSelection, which flags the items whose action
 * equals the target value and scrolls to them. A tap on an unselected item either selects it and
 * notifies the listener or, for BD when the user is not a VIP, opens a pay page instead.
 */
package com.tencent.videolite.android.offlinevideo.choose.definition;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.basicapi.helper.RecyclerScrollHelper;
import com.tencent.videolite.android.basiccomponent.activity.EventActivity;
import com.tencent.videolite.android.business.service.ActionFactory;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.Definition;
import com.tencent.videolite.android.datamodel.model.DefinitionBean;
import com.tencent.videolite.android.offlinevideo.OfflineModule;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.ArrayList;
import java.util.List;

public class DefinitionSelector {
    private Activity activity;
    private RecyclerView recyclerView;
    private SimpleRecyclerAdapter adapter;
    private DefinitionListener listener;

    public DefinitionSelector(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        // initRecyclerView must run before updateSelection, which reads the adapter field and
        // would otherwise find it null.
        initRecyclerView();

        DefinitionBean global = OfflineModule.getDefinition();
        // No smooth scroll here: the list is only being set up, so it jumps straight to the
        // current choice.
        updateSelection(global, false);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // With the item animator off, changed rows repaint at once instead of animating on every
        // selection change.
        recyclerView.setItemAnimator(null);
        ItemStore itemStore = new ItemStore();
        itemStore.addItems(buildSelectModels());
        adapter = new SimpleRecyclerAdapter(recyclerView, itemStore);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
                // These guards reject stale positions. With 3 items, a click at position 3 gives 3
                // < 4 and is ignored.
                if (AndroidUtils.isEmpty(adapter.getStore().getItems())) {
                    return;
                }
                if (adapter.getStore().getItems().size() < position + 1) {
                    return;
                }
                SimpleItem item = adapter.getStore().getItemAt(position);
                if (item == null) {
                    return;
                }
                if (item.getModel() instanceof SelectModel) {
                    SelectModel selectModel = (SelectModel) item.getModel();
                    // Tapping the current choice does nothing, so the listener fires only on a
                    // real change.
                    if (selectModel.isSelected()) {
                        return;
                    }
                    DefinitionBean definitionBean = DefinitionBean.fromValue(selectModel.getAction());
                    // BD is only selectable for VIP users; others are sent to the pay page
                    if (AccountManager.getInstance().isVip() || definitionBean.value() != DefinitionBean.BD.value()) {
                        // The selection is updated before the listener is told, so the list
                        // already shows the new choice when the callback runs.
                        updateSelection(definitionBean, true);
                        if (listener != null) {
                            listener.onDefinitionSelected(definitionBean);
                        }
                    } else {
                        // The pay page is opened and the event reported only inside an
                        // EventActivity. Elsewhere a non-VIP tap on BD has no effect, and the
                        // selection stays as it was.
                        if (activity instanceof EventActivity) {
                            Action action = ServiceRegistry.get(ActionFactory.class).create(85, "", "", "");
                            ActionUtils.open(AppGlobals.getAppContext(), action);
                            StatReporter.report("video_jce_pay_vip_open", "action_type", 8+"");
                        }
                    }
                }
            }

        });
    }

    /**
     * Only one listener is held: a new call replaces the previous one, and clearListener drops it.
     */
    public void setListener(DefinitionListener listener) {
        this.listener = listener;
    }

    public void setDefinitions(String globalDefinition, List<Definition> definitions) {
        // When the given list is empty, the current choices stay untouched; otherwise they are
        // replaced wholesale.
        if (AndroidUtils.isEmpty(definitions)) {
            return;
        }
        adapter.getStore().clear();
        DefinitionBean globalBean = DefinitionBean.fromNames(globalDefinition);
        List<SelectModel> selectModels = new ArrayList<>();
        for (Definition definition : definitions) {
            // Names that fromNames cannot map yield null and are skipped, so the new list can be
            // shorter than the input.
            DefinitionBean definitionBean = DefinitionBean.fromNames(definition.value);
            if (definitionBean != null) {
                selectModels.add(new SelectModel(definitionBean.value(), definitionBean.getlName()));
            }
        }
        adapter.getStore().addItems(selectModels);
        // The full refresh comes first so the new rows exist, then updateSelection flags the
        // global definition. If globalDefinition maps to nothing, no item ends up selected.
        adapter.notifyDataSetChanged();
        updateSelection(globalBean, false);
    }

    /**
     * Example: items with actions 1, 2, 3 and a target value of 2. Index 1 is flagged, rebound and
     * scrolled to. Indexes 0 and 2 are cleared and rebound only if they were selected before. If
     * several items share the target value, each is flagged and the last one scrolled to wins.
     */
    private void updateSelection(DefinitionBean target, boolean smoothScroll) {
        if (AndroidUtils.isEmpty(adapter.getStore().getItems()) || target == null) {
            return;
        }
        List<SimpleItem> items = adapter.getStore().getItems();
        for (int i = 0; i < items.size(); i++) {
            SimpleItem item = items.get(i);
            // Items of any other type are left unchanged.
            if (item instanceof DefinitionItem) {
                DefinitionItem definitionItem = (DefinitionItem) item;
                SelectModel model = definitionItem.getModel();
                if (model.getAction() == target.value()) {
                    model.setSelected(true);
                    adapter.notifyItemChanged(i);
                    // User taps scroll smoothly, while programmatic updates jump.
                    if (smoothScroll) {
                        RecyclerScrollHelper.scrollToPosition(recyclerView, i, 100);
                    } else {
                        recyclerView.scrollToPosition(i);
                    }
                } else {
                    // The old flag is captured so that only rows which actually lose the selection
                    // are rebound.
                    boolean isSelected = model.isSelected();
                    model.setSelected(false);
                    if (isSelected) {
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * The module's list is read on every call. A list of 4 yields models for indexes 0 to 2, and a
     * list of 1 yields none.
     */
    private List<SelectModel> buildSelectModels() {
        List<DefinitionBean> definitionBeanList = OfflineModule.getDefinitions();
        List<SelectModel> selectModels = new ArrayList<>();
        if (AndroidUtils.isEmpty(definitionBeanList)) {
            return selectModels;
        }
        // every definition except the last one is offered
        for (int i = 0; i < definitionBeanList.size() - 1; i++) {
            DefinitionBean bean = definitionBeanList.get(i);
            selectModels.add(new SelectModel(bean.value(), bean.getlName()));
        }

        return selectModels;
    }

    /**
     * After this call, taps still update the list, but no callback fires.
     */
    public void clearListener() {
        listener = null;
    }

    public interface DefinitionListener {
        void onDefinitionSelected(DefinitionBean definitionBean);
    }
}
