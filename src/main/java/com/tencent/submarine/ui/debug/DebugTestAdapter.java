package com.tencent.submarine.ui.debug;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.R;
import com.tencent.submarine.commonview.SectionedRecyclerViewAdapter;

import java.util.List;

/**测试适配器 使用了SectionedRecyclerViewAdapter框架，采用了{@link RecyclerView}完成分割**/
public class DebugTestAdapter extends SectionedRecyclerViewAdapter<DebugTestAdapter.DebugSectionViewHolder,
        DebugTestAdapter.DebugItemViewHolder,
        RecyclerView.ViewHolder> {
    /**
     * Each section index used by the count and bind methods is an index into this list.
     */
    private List<TestItem> testItemList;

    public DebugTestAdapter(List<TestItem> testItemList) {
        this.testItemList = testItemList;
    }

    @Override
    public int getItemCountForSection(int section) {
        // A section whose subItems is null has zero rows, so only its header is shown.
        return testItemList.get(section).getSubItems() == null ? 0
                : testItemList.get(section).subItems.size();
    }

    @Override
    public boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    public int getSectionCount() {
        return testItemList.size();
    }

    @Override
    public DebugItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_debug_detail, parent, false);
        return new DebugItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public DebugSectionViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_debug_section, parent, false);
        return new DebugSectionViewHolder(view, R.id.debug_section_title);
    }

    //绑定数据
    @Override
    public void onBindItemViewHolder(DebugItemViewHolder holder, int section, int position) {
        // The whole section is passed along with the row position, and render picks the sub-item
        // itself.
        holder.render(testItemList.get(section), position);
    }

    @Override
    public void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    public void onBindSectionHeaderViewHolder(DebugSectionViewHolder holder, int section) {
        holder.render(testItemList.get(section).sectionTitle);
    }

    /**
     * One section: its title fills the header, and each entry of subItems becomes one row.
     */
    public static class TestItem {
        public String sectionTitle;
        public List<TestSubItem> subItems;

        public String getSectionTitle() {
            return sectionTitle;
        }

        public List<TestSubItem> getSubItems() {
            return subItems;
        }

        public void setSectionTitle(String sectionTitle) {
            this.sectionTitle = sectionTitle;
        }

        public void setSubItems(List<TestSubItem> subItems) {
            this.subItems = subItems;
        }
    }

    public static class TestSubItem {
        public String title;
        public String subTitle;
        public CheckStyle checkStyle;
        public CheckStatus checkStatus;
        public View.OnClickListener clickListener;
        public CompoundButton.OnCheckedChangeListener checkedChangeListener;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setCheckStyle(CheckStyle checkStyle) {
            this.checkStyle = checkStyle;
        }

        public void setCheckStatus(CheckStatus checkStatus) {
            this.checkStatus = checkStatus;
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
            this.checkedChangeListener = checkedChangeListener;
        }
    }

    /**
     * For checkbox rows NONE and UNCHECKED look the same, and for switch rows anything but CHECKED
     * leaves the switch off.
     */
    public enum CheckStatus {
        NONE,
        CHECKED,
        UNCHECKED
    }

    /**
     * Any style other than SWITCH, including null, is drawn as a checkbox.
     */
    public enum CheckStyle {
        CHECK_BOX,
        SWITCH
    }

    /**Item的ViewHolder,包含了CheckBox、Switch、标题和标题expand**/
    public class DebugItemViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView textViewTitle;
        public TextView textViewSubTitle;
        public Switch debugSwitch;
        public TestItem testItem;

        /**
         * Looks up the four views once per holder, so render only changes their content and
         * visibility.
         */
        public DebugItemViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.debug_check);
            textViewTitle = itemView.findViewById(R.id.debug_title);
            textViewSubTitle = itemView.findViewById(R.id.debug_subtitle);
            debugSwitch = itemView.findViewById(R.id.debug_switch);
        }

        /**
         * position indexes the section's subItems, and a null entry returns before anything is
         * set, leaving the row as it was last bound.
         */
        public void render(TestItem testItem, int position) {
            if (testItem == null || testItem.getSubItems().isEmpty()) {
                return;
            }
            this.testItem = testItem;
            TestSubItem subItem = testItem.getSubItems().get(position);
            if (subItem == null) {
                return;
            }

            // Null or empty texts are set to "" so a recycled row does not keep old text.
            textViewTitle.setText(TextUtils.isEmpty(subItem.title) ? "" : subItem.title);
            textViewSubTitle.setText(TextUtils.isEmpty(subItem.subTitle) ? "" : subItem.subTitle);

            // With a click listener, subtitle taps are forwarded to the row so both run that
            // listener; without one, both are cleared so a recycled row keeps no old handler.
            if (subItem.clickListener != null) {
                itemView.setOnClickListener(subItem.clickListener);
                textViewSubTitle.setOnClickListener(v -> {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    itemView.performClick();
                    EventCollector.getInstance().onViewClicked(v);
                });
            } else {
                itemView.setOnClickListener(null);
                textViewSubTitle.setOnClickListener(null);
            }
            if (subItem.checkStatus == null) {
                return;
            }
            if (subItem.checkStyle == CheckStyle.SWITCH) {
                checkBox.setVisibility(View.GONE);
                debugSwitch.setVisibility(View.VISIBLE);
                // The old listener is removed before setChecked, so setting state on a recycled
                // row does not fire a listener belonging to another item.
                debugSwitch.setOnCheckedChangeListener(null);
                debugSwitch.setChecked(subItem.checkStatus == CheckStatus.CHECKED);
                // When present, row and subtitle taps toggle the switch instead, replacing any
                // clickListener set above.
                if (subItem.checkedChangeListener != null) {
                    debugSwitch.setOnCheckedChangeListener(subItem.checkedChangeListener);
                    itemView.setOnClickListener(v -> {
                        EventCollector.getInstance().onViewClickedBefore(v);
                        debugSwitch.performClick();
                        EventCollector.getInstance().onViewClicked(v);
                    });
                    textViewSubTitle.setOnClickListener(v -> {
                        EventCollector.getInstance().onViewClickedBefore(v);
                        debugSwitch.performClick();
                        EventCollector.getInstance().onViewClicked(v);
                    });
                }
            } else {
                debugSwitch.setVisibility(View.GONE);
                // Only CHECKED shows a ticked box; NONE and UNCHECKED hide it with INVISIBLE,
                // which keeps its space in the layout.
                switch (subItem.checkStatus) {
                    case CHECKED:
                        checkBox.setVisibility(View.VISIBLE);
                        checkBox.setChecked(true);
                        break;
                    default:
                        checkBox.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * Header row; the title view id is passed in, here debug_section_title.
     */
    public class DebugSectionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText = null;

        public DebugSectionViewHolder(View itemView, @IdRes int textViewId) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(textViewId);
        }

        public void render(String titleStr) {
            titleText.setText(titleStr);
        }
    }
}
