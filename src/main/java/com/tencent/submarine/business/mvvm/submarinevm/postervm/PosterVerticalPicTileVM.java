/*
 * Backs a vertical poster tile and works out its height before layout. bindFields parses the
 * Poster, starts pre-inflating cell views and stores the picture ratio. It also fills the title,
 * image and mark-label fields, moving a lone subtitle up into the title slot. getViewHeight
 * combines the column width from getCurrentWidth, a fixed 7:5 picture height, fixed gaps and the
 * title area from getTitleAreaHeight; it falls back to WRAP_CONTENT when the title cannot be
 * sized. Clicks are tracked under an element id, and for the whole cell, poster or title they run
 * the block's operation map from the top activity.
 */
package com.tencent.submarine.business.mvvm.submarinevm.postervm;

import android.os.Build;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adaptive.UISizeResolver;
import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.modules.utils.UVTextStyleUtils;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.Poster;
import com.tencent.qqlive.protocol.pb.submarine.SubmarinePosterBlockStyleType;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateSoftReferenceItem;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateUtils;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.report.ElementReportInfo;
import com.tencent.submarine.basic.mvvm.style.StyleConfigPool;
import com.tencent.submarine.business.framework.ui.uvmark.UVMarkLabelUtils;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.operation.OperationUtils;
import com.tencent.submarine.business.mvvm.submarineview.inflate.PosterVerticalPicViewProducer;
import com.tencent.submarine.business.mvvm.utils.UIMeasureUtils;
import com.tencent.submarine.business.proxy.ISourcePageTracker;
import com.tencent.submarine.business.proxy.ProxyContainer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * 垂直海报
 */

public class PosterVerticalPicTileVM extends BasePosterVM {

    /**
     * Fires the EventCollector hooks around onViewClick and reports the "poster" element, so the
     * operation map runs for any tap routed here.
     */
    public View.OnClickListener allClickListener = v -> {
        EventCollector.getInstance().onViewClickedBefore(v);
        onViewClick(v, ELEMENT_ID_POSTER);
        EventCollector.getInstance().onViewClicked(v);
    };

    public static final String ELEMENT_ID_POSTER = "poster";
    public static final String ELEMENT_ID_COLLECTION = "video_set_card";
    public static final String ELEMENT_ID_ALL = "all";
    public static final String ELEMENT_ID_TITLE = "title";
    public static final String ELEMENT_ID_CELL = "cell";

    private static final String TAG = "PBPosterVerticalPicTileVM";

    private static final int PIC_TEXT_DISTANCE = 8;
    private static final int DISTANCE_BETWEEN_CELL = 16;
    public static final int DISTANCE_BETWEEN_MAIN_AND_SUB_TITLE = 5;
    private static final int MAX_TITLE_LINES = 2;
    public static final int INVALID_VIEW_HEIGHT = -1;
    private static final int CELL_BOTTOM_PADDING = 16;

    /**
     * Has no members and is kept only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ElementId {
    }

    /**
     * The default of four columns per row, used only when the adapter extras carry no
     * "feed_list_ratio".
     */
    private Fraction currentRatio = StyleConfigPool.spanRatio(1, 4);
    /**
     * The widest RecyclerView width seen so far; it stays zero until getCurrentWidth first runs.
     */
    private int sumWidth = 0;

    /**
     * Copied from the Poster in bindFields. Zero or less means unset, and getPosterRatio then
     * falls back to the default.
     */
    public float posterRatio = 0f;

    public PosterVerticalPicTileVM(AdapterContext adapterContext, Block block) {
        super(block, adapterContext);
        bindFields(block);
    }

    @Override
    public void bindFields(Block data) {
        Poster poster = PBParseUtils.parseAnyData(Poster.class, data.data);
        if (poster == null) {
            return;
        }
        // Runs only after the poster parses, so a block without a Poster starts no pre-inflation
        // and leaves every field unchanged.
        asyncInflate();

        posterRatio = PBParseUtils.read(poster.picture_ratio);
        parseTitle(poster);
        this.imageUrlField.setValue(poster.image_url);
        this.markLabelField.setValue(UVMarkLabelUtils.convertMarkLabel(data));
    }

    public void asyncInflate() {
        // Asks the async inflater to keep up to eight cell_poster_vertical_view instances, built
        // by PosterVerticalPicViewProducer, for the context tied to this view model. Subclasses
        // override this to cache their own layout.
        AsyncInflateManager.getInstance().asyncInflateViews(AsyncInflateUtils.getContextByVM(this),
                new AsyncInflateSoftReferenceItem.AsyncInflateSoftReferenceItemBuilder()
                .setMaxCacheSize(8)
                .setLayoutResId(R.layout.cell_poster_vertical_view)
                .setInflateProducer(new PosterVerticalPicViewProducer())
                .build());
    }

    public void parseTitle(Poster poster) {
        // With an empty title and a subtitle present, the subtitle becomes the title and the
        // subtitle is cleared, so getTitleAreaHeight measures it as a single title. Otherwise both
        // values are copied unchanged, including when both are empty.
        if (Utils.isEmpty(poster.title) && !Utils.isEmpty(poster.sub_title)) { // 如果主标题为空，副标题显示到主标题
            titleField.setValue(poster.sub_title);
            subTitleField.setValue("");
        } else {
            titleField.setValue(poster.title);
            subTitleField.setValue(poster.sub_title);
        }
    }

    @Override
    public Map<String, String> getCellReportMap() {
        return getData().report_dict;
    }

    @NonNull
    public String getElementId() {
        Block block = getData();
        // The portrait collection style with a single title reports "video_set_card". Every other
        // style, and a null block or null style, reports "poster".
        if(block != null && block.block_style_type != null &&
                block.block_style_type == SubmarinePosterBlockStyleType.SUBMARINE_POSTER_BLOCK_STYLE_TYPE_PORTRAIT_COLLECTION_TOP_PIC_SINGLE_TITLE.getValue()){
            return ELEMENT_ID_COLLECTION;
        }
        return ELEMENT_ID_POSTER;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public int getViewHeight() {
        UISizeType uiSizeType = getActivityUISizeType();
        float cellWidth = getCurrentWidth();
        float textMaxWidth = cellWidth - getTitleHorizontalPadding() * 2; // 标题的最大宽度，需要考虑到标题左右对齐属性
        // If twice the padding uses up the whole cell, the unpadded width is used, so measuring
        // never gets a zero or negative width.
        textMaxWidth = textMaxWidth > 0 ? textMaxWidth : cellWidth;
        int titleHeight = getTitleAreaHeight(textMaxWidth, uiSizeType);
        // Returning WRAP_CONTENT lets the cell size itself when the title area has no known
        // height.
        if (titleHeight == INVALID_VIEW_HEIGHT) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // The picture height is always cellWidth * 7 / 5, independent of posterRatio. For example,
        // a 200 px column gives a 280 px picture, to which the 8 dp gap, the title height and the
        // 16 dp bottom padding are added.
        float posterHeight = cellWidth * 7 / 5;
        return (int) (posterHeight + AppUIUtils.dip2px(PIC_TEXT_DISTANCE) + titleHeight + AppUIUtils.dip2px(CELL_BOTTOM_PADDING));
    }

    public int getTitleHorizontalPadding() {
        return AppUIUtils.getDimen(R.dimen.d12);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public int getTitleAreaHeight(float textMaxWidth, UISizeType uiSizeType) {
        // After parseTitle, an empty title with a non-empty subtitle cannot occur, so the branches
        // below mean title only, both set, or neither set.
        boolean isTitleEmpty = Utils.isEmpty(titleField.getValue());
        boolean isSubTitleEmpty = Utils.isEmpty(subTitleField.getValue());
        if (!isTitleEmpty && isSubTitleEmpty) { // 只有主标题，按实际行数测量高度
            // Title-only text uses the "t16" style for the current size class, wraps at
            // textMaxWidth and is capped at two lines. A missing style makes the height unknown.
            UVTextStyleUtils.StyleInfo titleInfo = UVTextStyleUtils.getTextStyle("t16", uiSizeType);
            if (titleInfo == null) {
                return INVALID_VIEW_HEIGHT;
            }
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(AppUIUtils.dip2px(titleInfo.getTextSize()));
            int lineSpacing = AppUIUtils.dip2px(titleInfo.getLineSpacing());
            CharSequence title = titleField.getValue();
            return UIMeasureUtils.calculateTextHeight((int)textMaxWidth, title, textPaint, lineSpacing, MAX_TITLE_LINES);
        }
        if (!isTitleEmpty && !isSubTitleEmpty) { // 主副标题都不为空，使用固定高度
            // Uses fixed line heights of 19 dp and 18 dp plus the 5 dp gap between the titles, so
            // a long main title does not change the height here.
            return (int) (AppUIUtils.dip2px(19) * 1.0f + AppUIUtils.dip2px(18) + AppUIUtils.dip2px(DISTANCE_BETWEEN_MAIN_AND_SUB_TITLE));
        }
        // Reached only when the title is empty, and getViewHeight then falls back to WRAP_CONTENT.
        return INVALID_VIEW_HEIGHT;
    }

    public float getCurrentWidth() {
        // sumWidth only grows. It takes the RecyclerView width on first use or when that width is
        // larger, so a narrower later width keeps the old value.
        if (sumWidth == 0 || getRecyclerView().getWidth() > sumWidth) {
            sumWidth = getRecyclerView().getWidth();
        }
        Fraction ratio = getCurrentRatio();
        int denominator = ratio.getDenominator();
        // Removes the gaps between columns and splits the rest evenly. With 1080 px, four columns
        // and 16 dp as 48 px, (1080 - 3 * 48) / 4 = 234 px.
        return (sumWidth - AppUIUtils.dip2px(DISTANCE_BETWEEN_CELL) * (denominator - 1)) / (float) denominator;
    }

    public Fraction getCurrentRatio() {
        AdapterContext adapterContext = getAdapterContext();
        Map<String, Object> extraMap = adapterContext.getExtra();
        // A "feed_list_ratio" extra overrides the default. The value is cast to Fraction, so
        // another type stored under that key throws ClassCastException.
        if (extraMap != null && extraMap.size() > 0) {
            Fraction ratio = (Fraction) extraMap.get("feed_list_ratio");
            if (ratio != null) {
                return ratio;
            }
        }
        return currentRatio;
    }

    @Override
    public void onViewClick(View itemView, String elementId) {
        QQLiveLog.i(TAG, "onViewClick:elementId=" + elementId);
        // A whole-cell click is tracked as "cell" rather than "all"; every other id is tracked as
        // passed.
        if (ELEMENT_ID_ALL.equals(elementId)) {
            ProxyContainer.get(ISourcePageTracker.class).trackElement(ELEMENT_ID_CELL);
        } else {
            ProxyContainer.get(ISourcePageTracker.class).trackElement(elementId);
        }
        // Only whole-cell, poster and title clicks run an operation. Other ids such as
        // "video_set_card" are only tracked.
        if (ELEMENT_ID_ALL.equals(elementId) || ELEMENT_ID_POSTER.equals(elementId) || ELEMENT_ID_TITLE.equals(elementId)) {
            HashMap<String, Object> parms = new HashMap<>(1);
            // Instances of FavoritePosterVM add feeds_play_error_from = "collect" to the
            // parameters passed to the operation.
            if (this instanceof FavoritePosterVM) {
                parms.put("feeds_play_error_from", "collect");
            }
            Map report_dict = getData() != null ? getData().report_dict : null;
            Class<? extends PosterVerticalPicTileVM> aClass = this.getClass();
            String simpleName = aClass.getSimpleName();
            QQLiveLog.i(TAG, "onViewClick playSource: "
                    + (report_dict != null ? (String) report_dict.get("feeds_play_source") : "") + ", "
                    + simpleName + ", params: " + parms.get("feeds_play_error_from"));
            // Runs from the top activity on the stack rather than the view's context, and uses the
            // default result listener.
            OperationUtils.execute(LifeCycleModule.getTopStackActivity(), itemView, OperationUtils.OPERATION_ALL_MAP_KEY, getData().operation_map, parms, OperationUtils.DEFAULT_OPERATION_RESULT_LISTENER);
        }
    }

    public float getPosterRatio() {
        // Zero or negative ratios fall back to getDefaultPosterRatio. This includes a posterRatio
        // left at zero because bindFields found no Poster.
        return posterRatio <= 0.0f ? getDefaultPosterRatio() : posterRatio;
    }

    @Override
    public UISizeType getActivityUISizeType() {
        // Without a RecyclerView there is nothing to resolve a size class from, so REGULAR is
        // assumed.
        if (isRecyclerViewEmpty()) {
            return UISizeType.REGULAR;
        }
        return UISizeResolver.fromView(getAdapterContext().getAdapter().getRecyclerView());
    }

    @Override
    public ElementReportInfo getElementReportInfo(String viewType) {
        return new ElementReportInfo();
    }

    public static int getCellMarginInset(){
        // The same 16 dp gap that getCurrentWidth subtracts between columns.
        return AppUIUtils.dip2px(DISTANCE_BETWEEN_CELL);
    }
}
