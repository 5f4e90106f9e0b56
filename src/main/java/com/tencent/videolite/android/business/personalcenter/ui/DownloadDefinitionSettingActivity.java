/*
 * Lists the offline-download definitions from OfflineModule as a selectable list and saves the one
 * the user taps. inflateContent wraps each DefinitionBean in a DefinitionChooseModel. Its item
 * binds a title and a check icon, which is marked when the bean equals
 * OfflineModule.getDefinition(). The click listener saves the choice and rebinds the list. For a
 * user who is not VIP, tapping BD instead opens a VIP purchase action and reports a stat. A tip
 * line gets a transparent leading span as an indent.
 */
package com.tencent.videolite.android.business.personalcenter.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.videolite.android.account.VipManager;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.TextViewUtil;
import com.tencent.videolite.android.business.framework.activity.TitleBarActivity;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.business.webview.hollywood.HollywoodActionBuilder;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.model.DefinitionBean;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.offlinevideo.OfflineModule;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadDefinitionSettingActivity extends TitleBarActivity {

    private RecyclerView recyclerView;
    private TextView tipText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must come before initTitleBar, which uses the views it finds.
        initViews();
        initTitleBar();
    }

    /**
     * Besides enabling swipe, this builds the list and the tip text.
     */
    private void initTitleBar() {
        titleBarHelper.setSwipeEnabled(true);
        inflateContent();
        showTip();
    }

    private void inflateContent() {
        List<SimpleModel> models = new ArrayList<>();
        for (DefinitionBean data : OfflineModule.getDefinitions()) {
            models.add(new DefinitionChooseModel(data));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        final SimpleRecyclerAdapter adapter = new SimpleRecyclerAdapter(recyclerView, new ItemStore().addItems(models));
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int itemPosition, int modelPosition) {
                super.onClick(holder, itemPosition, modelPosition);
                int viewType = holder.getItemViewType();
                // Only rows of viewType39, the type DefinitionChooseItem reports, react to taps.
                if (viewType == ViewTypes.viewType39) {
                    DefinitionChooseModel model = (DefinitionChooseModel) adapter.getItem(itemPosition).getModel();
                    // Any definition other than BD is saved directly; BD is saved only for a VIP.
                    // Otherwise the action from HollywoodActionBuilder.buildAction(85) opens and a
                    // pay-vip stat with action_type 8 is sent.
                    if (VipManager.getInstance().isVip() || !model.mOriginData.equals(DefinitionBean.BD)) {
                        OfflineModule.setDefinition(model.mOriginData);

                        // The current store is set again so the rows are bound again and each
                        // check icon follows the newly saved definition.
                        adapter.setStore(adapter.getStore());
                    } else {
                        Action action = HollywoodActionBuilder.buildAction(85);
                        ActionUtils.open(getBaseContext(), action);
                        StatReporter.report("video_jce_pay_vip_open", "action_type", "8");
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row, the last included, gets a 12 dp bottom gap.
                outRect.bottom = DensityUtils.dp2px(12.0F);
            }
        });
    }

    private void showTip() {
        // The span's width is the measured width of the label "小贴士" at 13 dp plus 4 dp. Its height
        // is the text height at 9 dp.
        int wideWidth = (int) TextViewUtil.measureTextWidth(DensityUtils.dp2px(13.0F), "小贴士") + DensityUtils.dp2px(4.0F);
        int wideHeight = (int) TextViewUtil.measureTextHeight(DensityUtils.dp2px(9.0F));

        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(Color.TRANSPARENT);
        colorDrawable.setBounds(0, 0, wideWidth, wideHeight);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // The leading dash exists only to carry the span. The span covers indices 0 to 1, so a
        // blank drawable of the measured size replaces the dash and indents the tip.
        sb.append("-").append(AppGlobals.getAppContext().getString(R.string.dp));
        ImageSpan imageSpan = new ImageSpan(colorDrawable);
        sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tipText.setCompoundDrawablePadding(DensityUtils.dp2px(0.0F));
        tipText.setText(sb);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.eg);
        tipText = findViewById(R.id.fk);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "缓存清晰度";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e4;
    }

    private static final class DefinitionChooseModel extends SimpleModel<DefinitionBean> {

        public DefinitionChooseModel(DefinitionBean data) {
            super(data);
        }

        @Override
        public SimpleItem createItem() {
            return new DefinitionChooseItem(this);
        }
    }

    private static final class DefinitionChooseItem extends SimpleItem<DefinitionChooseModel> {

        public DefinitionChooseItem(DefinitionChooseModel model) {
            super(model);
        }

        @Override
        protected RecyclerView.ViewHolder createHolder(View itemView) {
            return new DefinitionItemHolder(itemView);
        }

        @Override
        protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
            DefinitionItemHolder itemHolder = (DefinitionItemHolder) holder;
            itemHolder.titleText.setText(mModel.mOriginData.getLName());
            // Selection is recomputed from OfflineModule on every bind, so a row is marked only
            // when its bean equals the saved definition.
            setSelected(OfflineModule.getDefinition().equals(mModel.mOriginData));

            itemHolder.selectedIcon.setSelected(isSelected());
            // Routes the row's click to the adapter listener set in inflateContent.
            itemHolder.itemView.setOnClickListener(getOnItemClickListener());
        }

        @Override
        public void bindAction(HashMap<Integer, Object> container) {

        }

        @Override
        public Object getImpression() {
            return null;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.bo;
        }

        @Override
        public int getViewType() {
            return ViewTypes.viewType39;
        }

        /**
         * Holds the title and check icon views found in the row layout.
         */
        public static class DefinitionItemHolder extends RecyclerView.ViewHolder {
            TextView titleText;
            ImageView selectedIcon;

            public DefinitionItemHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.ed);
                selectedIcon = itemView.findViewById(R.id.ry);
            }
        }
    }
}
