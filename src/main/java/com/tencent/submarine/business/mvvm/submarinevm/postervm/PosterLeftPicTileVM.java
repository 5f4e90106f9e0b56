/*
 * Backs a poster tile with a picture on the left and three lines of title text. The constructor
 * runs bindFields. It keeps the Block, parses its Poster and fills the text, image and mark-label
 * fields, and it picks the right-bottom single-text label for the corner text. checkSelectStatus
 * later compares the vid stored in the block's extra data with the vid the adapter context holds
 * under the select-vid key, and switches the title color to match. Height follows the land-poster
 * adapter extra, and each click is tracked as "poster" before the block's operation map runs.
 */
package com.tencent.submarine.business.mvvm.submarinevm.postervm;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.HtmlTextField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.TextColorField;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockExtraDataKey;
import com.tencent.qqlive.protocol.pb.ExtraData;
import com.tencent.qqlive.protocol.pb.MarkLabelPosition;
import com.tencent.qqlive.protocol.pb.Poster;
import com.tencent.qqlive.protocol.pb.ShortVideoInfo;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.report.ElementReportInfo;
import com.tencent.submarine.basic.mvvm.style.StyleConfigPool;
import com.tencent.submarine.business.framework.ui.uvmark.IMarkLabel;
import com.tencent.submarine.business.framework.ui.uvmark.IMarkLabelType;
import com.tencent.submarine.business.framework.ui.uvmark.UVMarkLabelUtils;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.operation.OperationUtils;
import com.tencent.submarine.business.proxy.ISourcePageTracker;
import com.tencent.submarine.business.proxy.ProxyContainer;

import java.util.ArrayList;
import java.util.Map;

public class PosterLeftPicTileVM extends BasePosterVM {

    private static final String TAG = "PosterLeftPicTileVM";

    private static final String EXTRA_LAND_POSTER = "extra_land_poster";

    private static final String EXTRA_SELECT_VID = "extra_select_vid";

    public HtmlTextField titleHtmlField = new HtmlTextField();

    public HtmlTextField subTitleHtmlField = new HtmlTextField();

    public HtmlTextField thirdTitleHtmlField = new HtmlTextField();

    public TextColorField titleColorField = new TextColorField();

    private Block block;

    private Poster poster;

    /**
     * Fires the EventCollector hooks before and after the handler and always passes the "poster"
     * element id, whichever child view was tapped.
     */
    public View.OnClickListener allClickListener = v -> {
        EventCollector.getInstance().onViewClickedBefore(v);
        onViewClick(v, "poster");
        EventCollector.getInstance().onViewClicked(v);
    };

    public PosterLeftPicTileVM(AdapterContext adapterContext, Block data) {
        super(data, adapterContext);
        bindFields(data);
    }

    /**
     * Returns whatever the adapter extras hold under the select-vid key. That value may be absent,
     * and isPlayingSelected then finds no match.
     */
    private String findPlayingVid() {
        String vid = getAdapterContext().getExtra().getString(EXTRA_SELECT_VID);
        return vid;
    }

    /**
     * Walks extra_data, its map, the poster-vid entry and the parsed ShortVideoInfo in turn. It
     * returns an empty string as soon as any step is null or empty.
     */
    private String findSelfVid(@NonNull Block block) {
        ExtraData extraData = block.extra_data;
        if (extraData == null) {
            return "";
        }
        Map<Integer, Any> map = extraData.data;
        if (map == null || map.isEmpty()) {
            return "";
        }
        Any any = map.get(BlockExtraDataKey.BLOCK_EXTRA_DATA_KEY_POSTER_VID_INFO.getValue());
        if (any == null) {
            return "";
        }
        ShortVideoInfo videoInfo = PBParseUtils.parseAnyData(ShortVideoInfo.class, any);
        if (videoInfo == null) {
            return "";
        }
        return PBParseUtils.read(videoInfo.vid);
    }

    /**
     * 取右下角单文本角标的文字，没有则返回空串
     */
    private String getRbMarkFieldValue(ArrayList<IMarkLabel> markLabels) {
        // Skips null or empty lists and null entries. The first label that sits at the
        // right-bottom position, is single-text and has non-empty HTML text wins, and later
        // matches are ignored.
        if (markLabels != null && !markLabels.isEmpty()) {
            for (IMarkLabel markLabel : markLabels) {
                if (markLabel != null) {
                    if (MarkLabelPosition.MARK_LABEL_POSITION_RIGHT_BOTTOM.getValue() == markLabel.getPosition()
                            && IMarkLabelType.MARK_LABEL_TYPE_SINGLE_TEXT.equals(markLabel.getLabelType())) {
                        CharSequence charSequence = markLabel.getHtmlText();
                        if (!TextUtils.isEmpty(charSequence)) {
                            return charSequence.toString();
                        }
                    }
                }
            }
        }
        return "";
    }

    public int getRightTopMarkLabelHeight() {
        // Gives a quarter of the picture height used in getViewHeight, truncated to int. If
        // dip2px(101) gave 202 px, the label height would be 50 px.
        int height = (int)(AppUIUtils.dip2px(isLandPoster() ? 66 : 101) * 0.25);
        return height;
    }

    public void checkSelectStatus() {
        // block is only set by bindFields, so a call made before binding does nothing.
        if (block == null) {
            return;
        }
        String vid = findSelfVid(block);
        String parentVid = findPlayingVid();

        // 标题
        int titleColor = isPlayingSelected(vid, parentVid) ?
                ColorUtils.getColor(R.color.color_EA3323) : ColorUtils.getColor(R.color.white);
        titleColorField.setValue(titleColor);
    }

    private boolean isPlayingSelected(String vid, String parentVid) {
        // An empty own vid never counts as selected, so a block without vid info keeps a white
        // title even when the playing vid is also empty.
        if (!StringUtils.isEmpty(vid)) {
            return vid.equals(parentVid);
        }
        return false;
    }


    @Override
    public void bindFields(Block data) {
        // block is stored before parsing, so checkSelectStatus still works when the Poster fails
        // to parse and the text fields are left untouched.
        block = data;

        poster = PBParseUtils.parseAnyData(Poster.class, data.data);
        if (poster == null) {
            return;
        }
        // Empty titles become a single space, so each of the three text fields holds a non-empty
        // value once the poster parses.
        titleHtmlField.setValue(TextUtils.isEmpty(poster.title) ? " " : poster.title);
        subTitleHtmlField.setValue(TextUtils.isEmpty(poster.sub_title) ? " " : poster.sub_title);
        thirdTitleHtmlField.setValue(TextUtils.isEmpty(poster.third_title) ? " " : poster.third_title);
        imageUrlField.setValue(poster.image_url);
        imageUrlField.setValue(ImageView.ScaleType.CENTER_CROP);
        // The converted labels feed both the corner text and the full mark-label field, so the
        // right-bottom text shows in rbMarkField and also stays in the list.
        ArrayList<IMarkLabel> markLabels = UVMarkLabelUtils.convertMarkLabel(data);
        rbMarkField.setValue(getRbMarkFieldValue(markLabels));
        markLabelField.setValue(markLabels);
    }

    @Override
    public Map<String, String> getCellReportMap() {
        return getData().report_dict;
    }

    @NonNull
    public String getElementId() {
        return "poster";
    }

    @Override
    public int getViewHeight() {
        int spacePx = AppUIUtils.dip2px(16);
        // Adds 16 dp of spacing to the picture height: 66 dp for landscape posters and 101 dp
        // otherwise. This is the same base used by getRightTopMarkLabelHeight.
        return spacePx + AppUIUtils.dip2px(isLandPoster() ? 66 : 101);
    }

    public boolean isLandPoster() {
        // Only the exact string "1" turns on landscape mode. A missing key or any other value
        // gives the portrait height.
        return "1".equals(getAdapterContext().getExtra().getString(EXTRA_LAND_POSTER));
    }

    public Fraction getCurrentRatio() {
        // Always a one-half span ratio, whatever the adapter extras hold.
        return StyleConfigPool.spanRatio(1, 2);
    }

    @Override
    public ElementReportInfo getElementReportInfo(String viewType) {
        return new ElementReportInfo();
    }

    @Override
    public void onViewClick(View itemView, String elementId) {
        QQLiveLog.i(TAG, "onViewClick:elementId=" + elementId);
        ProxyContainer.get(ISourcePageTracker.class).trackElement(elementId);
        // Uses the clicked view's own context and runs the block's operation_map under the
        // all-operation key. The elementId only reaches the log and the tracker.
        OperationUtils.execute(itemView.getContext(), itemView, OperationUtils.OPERATION_ALL_MAP_KEY, getData().operation_map);
    }
}
