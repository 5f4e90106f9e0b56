/*
 * Provides a bottom-anchored list dialog for switching between two server environments. The
 * constructor inflates the root view and sizes the window, then finds the list and fills it, in
 * that order, because the list setup needs the view that findView looks up. createEnvs builds one
 * EnvModel per environment from the current ServerEnvMgr state, and each model produces an EnvItem
 * that draws its row. A row click flips the shared mIsSelected flags, switches the environment,
 * shows a toast, rebinds the rows and closes the dialog.
 */
package com.tencent.videolite.android.ui.dialog;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basiccomponent.ui.BaseDialog;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.network.ServerEnvMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SwitchEnvDialog extends BaseDialog {

    /**
     * The list view comes from mRootView and is set only in findView, so it is null until findView
     * has run.
     */
    private RecyclerView        env_list;
    private View                mRootView;
    private SimpleRecyclerAdapter mAdapter;

    public SwitchEnvDialog(Activity context) {
        super(context, R.style.dg);
        Window window = getWindow();
        mRootView = View.inflate(mContext, R.layout.b3, null);
        window.setContentView(mRootView);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width and height is the value from ViewUtils.getMaxScreenSize, with
        // the window pinned to the bottom edge.
        lp.width = ViewUtils.getScreenWidth(mContext);
        lp.height = ViewUtils.getMaxScreenSize();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        setCancelable(true);

        findView();
        initList();
    }

    private void findView() {
        env_list = (RecyclerView) mRootView.findViewById(R.id.g5);
    }

    private void initList() {
        env_list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SimpleRecyclerAdapter(
                env_list,
                new ItemStore().addItems(createEnvs()));
        env_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position, int eventId) {
                // Clicks on rows of any other view type are ignored, so the cast on the next line
                // only runs for environment rows.
                if (holder.getItemViewType() != ViewTypes.SWITCH_ENV_ITEM) {
                    return;
                }
                EnvModel model = (EnvModel) holder.itemView.getTag();
                // An empty or missing item list ends the handler before any flags are changed.
                if (mAdapter.getStore().getItems() == null || mAdapter.getStore().getItems().size() == 0) {
                    return;
                }

                // Selecting a new env deselects all others, switches and closes the dialog
                if (!model.mIsSelected) {
                    for (SimpleItem item : mAdapter.getStore().getItems()) {
                        ((EnvModel) item.getModel()).mIsSelected = false;
                    }
                    model.mIsSelected = true;
                    ServerEnvMgr.INSTANCE.switchEnv(model.mEnv);
                    ToastUtils.showLongText(mContext, "已切换为<" + model.mEnvName + ">");
                    // Rebinding every row is needed because bindView picks each row's colours from
                    // mIsSelected, and two rows change at once.
                    mAdapter.notifyDataSetChanged();
                    DialogUtils.dismissDialog(SwitchEnvDialog.this);
                }
            }
        });
    }

    /**
     * Exactly one entry starts selected: env 0 when ServerEnvMgr does not report a test
     * environment, and env 1 when it does. The ids 0 and 1 are the values later passed to
     * switchEnv.
     */
    private List<EnvModel> createEnvs() {
        List<EnvModel> modelList = new ArrayList<>(2);
        boolean testEnv = ServerEnvMgr.INSTANCE.isTestEnv();
        modelList.add(new EnvModel(0, "正式环境", !testEnv));
        modelList.add(new EnvModel(1, "测试环境", testEnv));

        return modelList;
    }

    /**
     * Draws one environment row from its EnvModel. The row reads mModel at bind time, so flag
     * changes made by the click handler show up after notifyDataSetChanged.
     */
    static class EnvItem extends SimpleItem<EnvModel> {

        public EnvItem(EnvModel model) {
            super(model);
        }

        @Override
        protected RecyclerView.ViewHolder createHolder(View v) {
            return new EnvViewHolder(v);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.dd;
        }

        @Override
        public int getViewType() {
            return ViewTypes.SWITCH_ENV_ITEM;
        }

        @Override
        public void bindAction(HashMap<Integer, Object> actionMap) {

        }

        /**
         * The selected row uses the two colours swapped relative to an unselected row, so the
         * highlight comes from the text and background trading places. Each bind also reattaches
         * the adapter's click listener to the row.
         */
        @Override
        protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
            if (holder == null) {
                return;
            }
            EnvViewHolder vh = (EnvViewHolder) holder;
            vh.nameView.setText(mModel.mEnvName);
            if (mModel.mIsSelected) {
                vh.nameView.setTextColor(vh.nameView.getContext().getResources().getColor(R.color.b8));
                vh.nameView.setBackgroundColor(vh.nameView.getContext().getResources().getColor(R.color.b4));
            } else {
                vh.nameView.setTextColor(vh.nameView.getContext().getResources().getColor(R.color.b4));
                vh.nameView.setBackgroundColor(vh.nameView.getContext().getResources().getColor(R.color.b8));
            }
            vh.itemView.setOnClickListener(this.getOnItemClickListener());
        }

        @Override
        public Object getImpression() {
            return null;
        }

        static class EnvViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            FrameLayout container;

            EnvViewHolder(View view) {
                super(view);
                nameView = (TextView) view.findViewById(R.id.g6);
                container = (FrameLayout) view.findViewById(R.id.g4);
            }
        }
    }

    /**
     * Holds the mutable state for one environment row. mEnv is the id given to switchEnv, mEnvName
     * is the label shown in the row and the toast, and mIsSelected is changed in place by the
     * dialog's click handler.
     */
    static class EnvModel extends SimpleModel {

        int     mEnv;
        String  mEnvName;
        boolean mIsSelected;

        public EnvModel(int env, String name, boolean isSelected) {
            super(null);
            mEnv = env;
            mEnvName = name;
            mIsSelected = isSelected;
        }

        @Override
        public SimpleItem createItem() {
            return new EnvItem(this);
        }
    }

}
