/*
 * View model for a favorited video poster that adds selection checkboxes, watch progress and
 * validity state to the progress poster. The adapter context's extra map acts as shared state: it
 * supplies the checkbox visibility and selection flags, the selection-change callback, and a list
 * of checked adapter positions that is created on first use. Binding parses the block payload as
 * favorite video info and fills the title, image and mark label. It then computes a progress
 * ratio, preferring the watch record's total time when a record exists, and reads whether the
 * video is invalid and why. Clicking a vertical-style block also fires a dismiss callback.
 */
package com.tencent.submarine.business.mvvm.submarinevm.postervm;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.BooleanField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.VisibilityField;
import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchRecord;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.Poster;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineBlockExtraDataKey;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteBlockStyleType;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteItem;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteVideoBlockInfo;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteVideoItem;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineInvalidVideoInfo;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoIdItem;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer;
import com.tencent.submarine.basic.basicapi.functionalinterface.Function3;
import com.tencent.submarine.business.framework.ui.uvmark.UVMarkLabelUtils;
import com.tencent.submarine.business.watchrecord.WatchRecordServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收藏的看点海报
 */
public class FavoritePosterVM extends PosterWithProgressVM {
    /**
     * Fixed 16:9 ratio that getPosterRatio returns, whatever picture_ratio the bound poster
     * carried.
     */
    private static final float HOME_PAGE_POSTER_RATIO = 16f / 9f;

    /**
     * Reassigned on every bind; it is null when the payload fails to parse, and
     * getSubmarineFavoriteItem then returns null.
     */
    private SubmarineFavoriteVideoBlockInfo favoriteVideoBlockInfo;
    /**
     * Ids used for the watch-record lookup; set only when favorite_data is a
     * SubmarineFavoriteVideoItem that parses.
     */
    private SubmarineVideoIdItem submarineVideoIdItem;

    /**
     * 收藏的看点是否有效
     */
    public boolean isVideoValid;
    /**
     * 失效的描述
     */
    public String invalidDesc;

    public VisibilityField mCheckBoxVisible = new VisibilityField();
    public BooleanField mCheckBoxSelected = new BooleanField();

    /**
     * Updates the shared checked list for this cell's adapter position, notifies the selection
     * callback, then mirrors the new state into mCheckBoxSelected.
     */
    public CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;
    public Function3<Integer, Integer, Integer> mCheckedChangeFunction;
    /**
     * Keys looked up in the adapter's extra map for checkbox flags, the checked list and the
     * callbacks.
     */
    private static final String EXTRA_KEY_SHOW_CHECKBOX = "key_show_checkbox";
    private static final String EXTRA_KEY_CHECK_CHECKBOX = "key_check_checkbox";
    private static final String EXTRA_KEY_CHECK_FUNC = "key_check_func";
    private static final String EXTRA_KEY_CHECK_LIST = "key_check_list";
    private static final String EXTRA_DISMISS_FUNC = "dismiss_func";
    private static final String EXTRA_INVALID_CLICK_FUNC = "invalid_click_func";

    private Consumer favoriteDialogDismissCallback;
    private Consumer favoriteInvalidClickCallback;

    public FavoritePosterVM(AdapterContext adapterContext, Block data) {
        super(adapterContext, data);
        // Positions are stored as strings, so position 3 is added as "3" and removed by
        // String.valueOf(3); the contains check keeps duplicates out.
        mOnCheckedChangeListener = (buttonView, isChecked) -> {
            EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
            List<String> checkedList = getCheckedList();
            int adapterPosition = getIndexInAdapter();
            if (isChecked) {
                if (checkedList != null && !checkedList.contains(adapterPosition + "")) {
                    checkedList.add(adapterPosition + "");
                }
            } else {
                if (!Utils.isEmpty(checkedList)) {
                    checkedList.remove(String.valueOf(adapterPosition));
                }
            }
            if (mCheckedChangeFunction != null) {
                // Passes the position, the checked count after the change and the adapter's item
                // count, e.g. (2, 3, 10) when checking position 2 makes three of ten items
                // checked.
                mCheckedChangeFunction.call(adapterPosition, getCheckedList().size(),
                        getAdapterContext().getItemProvider().getItemCount());
            }
            mCheckBoxSelected.setValue(isChecked);
            EventCollector.getInstance().onCompoundButtonChecked(buttonView, isChecked);
        };
        // Callbacks are read once at construction, so this instance does not see a callback placed
        // in the extras later.
        mCheckedChangeFunction = getCheckedChangeFunction();
        favoriteDialogDismissCallback = getDismissFunction();
        favoriteInvalidClickCallback = getInvalidClickFunction();

        // Replaces the base FIT_XY scale with center crop and sets a 4 dip value, converted to
        // pixels, on the image field.
        imageUrlField.setValue(ImageView.ScaleType.CENTER_CROP);
        imageUrlField.setValue(AppUIUtils.dip2px(4));

        // Inherited flags that turn on the progress display and invalid-state handling for this
        // poster.
        this.isShowProgress = true;
        this.isSupportInvalid = true;
    }

    /**
     * 适配checkBox是否隐藏
     */
    public void adapterCheckBoxVisibleStatus() {
        // Both values come from the adapter extras and default to hidden and unchecked when a key
        // is absent; the selection field is written only when the value differs.
        mCheckBoxVisible.setValue(getAdapterContext().getExtra()
                .getBool(EXTRA_KEY_SHOW_CHECKBOX, false) ? View.VISIBLE : View.GONE);
        boolean selectStatus = getAdapterContext().getExtra().getBool(EXTRA_KEY_CHECK_CHECKBOX, false);
        if (selectStatus != mCheckBoxSelected.getValue()) {
            mCheckBoxSelected.setValue(selectStatus);
        }
    }

    /**
     * 获取选中结果的回调
     */
    public Function3<Integer, Integer, Integer> getCheckedChangeFunction() {
        // Returns null when the extras are missing or the entry under the key is not a Function3.
        HashMap extra = getAdapterContext().getExtra();
        if (extra == null) {
            return null;
        }
        Object object = extra.get(EXTRA_KEY_CHECK_FUNC);
        if (object instanceof Function3) {
            return (Function3) object;
        }
        return null;
    }

    /**
     * 获取选中的节点
     */
    public List<String> getCheckedList() {
        HashMap extra = getAdapterContext().getExtra();
        if (extra == null) {
            return new ArrayList<>();
        }
        Object object = extra.get(EXTRA_KEY_CHECK_LIST);
        // An empty list is created and stored on first use so later calls share the same instance.
        // Missing extras, or a non-list value under the key, give a fresh list that is not stored
        // back.
        if (object == null) {
            object = new ArrayList<>();
            extra.put(EXTRA_KEY_CHECK_LIST, object);
        }
        return object instanceof List ? (List) object : new ArrayList<>();
    }

    /**
     * 收藏看点，获取关闭弹窗的回调
     */
    public Consumer getDismissFunction() {
        // Reads adapterExtras rather than getAdapterContext().getExtra(); it returns null when
        // they are absent or the entry is not a Consumer.
        HashMap extra = adapterExtras;
        if (extra == null) {
            return null;
        }

        Object object = extra.get(EXTRA_DISMISS_FUNC);
        if (object instanceof Consumer) {
            return (Consumer) object;
        }
        return null;
    }


    /**
     * 收藏看点，点击失效看点提供的回调函数
     */
    public Consumer getInvalidClickFunction() {
        HashMap extra = adapterExtras;
        if (extra == null) {
            return null;
        }

        Object object = extra.get(EXTRA_INVALID_CLICK_FUNC);
        if (object instanceof Consumer) {
            return (Consumer) object;
        }
        return null;
    }

    /**
     * 获取收藏的看点block
     */
    @Nullable
    public SubmarineFavoriteItem getSubmarineFavoriteItem() {
        return favoriteVideoBlockInfo == null ? null : favoriteVideoBlockInfo.favorite_item;
    }

    @Override
    public void onViewClick(View view, String elementId) {
        // Base click handling runs first; the dismiss callback then receives null, and only for
        // blocks of vertical style.
        super.onViewClick(view, elementId);
        // 点击竖版样式的看点时，关闭收藏弹窗
        if (PBParseUtils.read(data.block_style_type)
                == SubmarineFavoriteBlockStyleType.SUBMARINE_FAVORITE_BLOCK_STYLE_TYPE_VERTICAL.getValue()) {
            if (favoriteDialogDismissCallback != null) {
                favoriteDialogDismissCallback.accept(null);
            }
        }
    }

    @Override
    public void bindFields(Block data) {
        // If the payload does not parse or has no poster, binding stops early and leaves the
        // fields and validity from any earlier bind unchanged.
        favoriteVideoBlockInfo = PBParseUtils.parseAnyData(SubmarineFavoriteVideoBlockInfo.class,
                data.data);

        if (favoriteVideoBlockInfo == null || favoriteVideoBlockInfo.poster == null) {
            return;
        }
        asyncInflate();

        final Poster poster = favoriteVideoBlockInfo.poster;
        // The favorite payload is parsed as a video item only after its type is confirmed, so
        // other favorite kinds do not set the id item.
        if (favoriteVideoBlockInfo.favorite_item != null
                && favoriteVideoBlockInfo.favorite_item.favorite_data != null
                && PBParseUtils.typeEquals(SubmarineFavoriteVideoItem.class,
                favoriteVideoBlockInfo.favorite_item.favorite_data)) {
            SubmarineFavoriteVideoItem submarineFavoriteVideoItem =
                    PBParseUtils.parseAnyData(SubmarineFavoriteVideoItem.class,
                            favoriteVideoBlockInfo.favorite_item.favorite_data);
            if (submarineFavoriteVideoItem != null) {
                submarineVideoIdItem = submarineFavoriteVideoItem.id_item;
            }
        }

        // 图片比例
        posterRatio = PBParseUtils.read(poster.picture_ratio);

        // title
        parseTitle(poster);

        // 图片
        imageUrlField.setValue(poster.image_url);

        // 角标信息
        markLabelField.setValue(UVMarkLabelUtils.convertMarkLabel(data));

        // 普通看点的进度条信息
        int totalTime = PBParseUtils.read(favoriteVideoBlockInfo.total_time);
        if (submarineVideoIdItem != null) {
            // Looks up the record by lid, cid and vid, passing an empty string as the fourth
            // argument.
            VBWatchRecord videoRecord = WatchRecordServer.getInstance().getWatchRecord(
                    PBParseUtils.read(submarineVideoIdItem.lid),
                    PBParseUtils.read(submarineVideoIdItem.cid),
                    PBParseUtils.read(submarineVideoIdItem.vid),
                    "");
            // 有观看记录时以记录中的时长为准
            if (videoRecord != null) {
                // When a record exists, its totalWatchTime replaces the block's total_time as the
                // divisor.
                totalTime = PBParseUtils.read(videoRecord.totalWatchTime);
            }
        }

        // Example: video_time 30 and total time 120 give a progress of 0.25.
        if (totalTime > 0) {
            // A total of zero or less skips this line, which avoids division by zero and leaves
            // progress at its earlier value.
            progress = (float) PBParseUtils.read(favoriteVideoBlockInfo.video_time) / totalTime;
        }

        parseValidityData(data);
    }

    /**
     * A missing is_invalid_video flag counts as valid. When the flag is set, validity is its
     * inverse and the description comes from the block's invalid-video extra entry, if that entry
     * exists.
     */
    private void parseValidityData(Block data) {
        if (favoriteVideoBlockInfo.is_invalid_video != null) {
            isVideoValid = !favoriteVideoBlockInfo.is_invalid_video;
            if (data.extra_data != null && data.extra_data.data != null
                    && data.extra_data.data.containsKey(
                    SubmarineBlockExtraDataKey.SUBMARINE_BLOCK_EXTRA_DATA_KEY_INVALID_VIDEO_INFO.getValue())) {
                SubmarineInvalidVideoInfo submarineInvalidVideoInfo = PBParseUtils.parseAnyData(
                        SubmarineInvalidVideoInfo.class, data.extra_data.data.get(
                                SubmarineBlockExtraDataKey.SUBMARINE_BLOCK_EXTRA_DATA_KEY_INVALID_VIDEO_INFO.getValue()));
                if (submarineInvalidVideoInfo != null) {
                    // invalidDesc is overwritten only when that entry parses; otherwise it keeps
                    // its earlier value.
                    invalidDesc = submarineInvalidVideoInfo.text;
                }
            }
        } else {
            isVideoValid = true;
        }
    }

    @Override
    public float getPosterRatio() {
        return HOME_PAGE_POSTER_RATIO;
    }
}
