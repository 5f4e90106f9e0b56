/*
 * Shows a full-width dialog anchored to the bottom, holding a vertical single-choice list built
 * from a ListDialogBuilder. The constructor runs a fixed sequence: window layout, view lookup,
 * copying the builder's models and appending a cancel entry, sharing one style object across every
 * model, building the adapter, then wiring clicks. A click on the cancel entry calls onCancel. A
 * click on any other row moves the selection flag to that row and calls onItemSelected. Both paths
 * dismiss the dialog when the builder asked for it.
 */
package com.tencent.videolite.android.offlinevideo.choose.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.ui.BaseDialog;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.ArrayList;
import java.util.List;

public class ListDialog extends BaseDialog {

    /**
     * Any model whose action equals this value is treated as the cancel entry, including models
     * supplied by the caller.
     */
    final static int ACTION_CANCEL = -1;

    private List<ListDialogModel> mListDialogModels;
    private SimpleRecyclerAdapter mAdapter;
    private ItemSelectCallback mItemSelectCallback;
    private boolean mDismissWhenClick;
    private RecyclerView mRecyclerView;
    private View mRootView;

    public ListDialog(ListDialogBuilder builder) {
        super(builder.activity, R.style.dl);
        Window window = getWindow();

        mRootView = View.inflate(mContext, R.layout.gg, null);
        window.setContentView(mRootView);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width, content height and bottom gravity place the dialog as a sheet along the
        // bottom of the screen.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        // A back press or a touch outside the window both dismiss the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        findViews();
        // initData must precede bindStyle so that the appended cancel entry also gets the style.
        // setItemClickListener must follow initRecyclerView because it uses mAdapter.
        initData(builder);
        bindStyle(builder);
        initRecyclerView();
        setItemClickListener();
    }

    private void findViews() {
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.kz);
    }

    private void initData(ListDialogBuilder builder) {
        if (AndroidUtils.isEmpty(builder.models)) {
            mListDialogModels = new ArrayList<>();
        } else {
            // The list is copied so that appending the cancel entry leaves the builder's list
            // unchanged.
            mListDialogModels = new ArrayList<>(builder.models);
        }
        mItemSelectCallback = builder.callback;
        mDismissWhenClick = builder.dismissWhenClick;
        if (builder.cancelVisible) {
            // The cancel entry is added last, so it appears at the end of the list.
            mListDialogModels.add(new ListDialogModel(ACTION_CANCEL, "取消"));
        }
    }

    private void bindStyle(ListDialogBuilder builder) {
        // A single StyleParam instance, built from the builder's current values, is shared by all
        // models.
        ListDialogModel.StyleParam styleParam = new ListDialogModel.StyleParam(builder);
        for (ListDialogModel model : mListDialogModels) {
            model.setStyleParam(styleParam);
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ItemStore itemStore = new ItemStore();
        itemStore.addItems(mListDialogModels);
        mAdapter = new SimpleRecyclerAdapter(mRecyclerView, itemStore);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setItemClickListener() {
        mAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder viewHolder, int position, int viewType) {
                // Rows of any other view type are ignored before the tag is read and cast.
                if (viewHolder.getItemViewType() != ViewTypes.viewType28) {
                    return;
                }
                // The model is taken from the row view's tag, not looked up in the store by
                // position.
                ListDialogModel model = (ListDialogModel) viewHolder.itemView.getTag();
                if (mAdapter.getStore().getItems() == null || mAdapter.getStore().getItems().size() == 0) {
                    return;
                }
                if (model.getAction() == ACTION_CANCEL) {
                    if (mItemSelectCallback != null) {
                        mItemSelectCallback.onCancel();
                    }
                    if (mDismissWhenClick) {
                        dismiss();
                    }
                    return;
                }

                // Single choice: every model is cleared, then the clicked one is set, with a full
                // refresh to repaint both the old and new rows. Clicking a row that is already
                // selected skips this step but still calls onItemSelected.
                if (!model.isSelected()) {
                    for (SimpleItem item : mAdapter.getStore().getItems()) {
                        ListDialogModel listDialogModel = (ListDialogModel) item.getModel();
                        listDialogModel.setSelected(false);
                    }
                    model.setSelected(true);
                    mAdapter.notifyDataSetChanged();
                }
                if (mItemSelectCallback != null) {
                    mItemSelectCallback.onItemSelected(model);
                }

                if (mDismissWhenClick) {
                    dismiss();
                }
            }
        });
    }

    public interface ItemSelectCallback {
        void onCancel();
        void onItemSelected(ListDialogModel model);
    }
}
