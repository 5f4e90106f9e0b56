/*
 * View model for an immersive full-screen video cell. bindFields stores the data and fills the
 * poster, title and subtitle fields, and getPlayParams later reads that stored data to build the
 * player request. getPlayParams picks a player proxy from the creator account info and the
 * adapter's "tag" extra, and it also caches vid, cid, lid and source pages info on this instance.
 * Player callbacks switch the poster: it is hidden when the video is prepared and shown again when
 * the player is released. Only the first instance built in the process can skip the poster and
 * trigger the early OneTakeLaunchPlay load.
 */
package com.tencent.submarine.business.mvvm.submarinevm.immersive;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.SimpleExtraMap;
import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.TextField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.VisibilityField;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.SubmarineVideoBoardExtraInfo;
import com.tencent.qqlive.protocol.pb.VideoBoard;
import com.tencent.qqlive.protocol.pb.VideoItemBaseInfo;
import com.tencent.qqlive.protocol.pb.VideoItemData;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.SourcePagesInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.player.api.meta.PlayType;
import com.tencent.submarine.android.component.player.api.outer.DefinitionBean;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.report.ElementReportInfo;
import com.tencent.submarine.basic.mvvm.util.PbNumberUtil;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.attachable.AttachPlayerListener;
import com.tencent.submarine.business.mvvm.attachable.BaseAttachableVM;
import com.tencent.submarine.business.mvvm.attachable.CreatorAttachPlayerProxy;
import com.tencent.submarine.business.mvvm.attachable.CreatorFeedsAttachPlayerProxy;
import com.tencent.submarine.business.mvvm.attachable.FullFeedAttachPlayerProxy;
import com.tencent.submarine.business.mvvm.attachable.PlayerEventHandler;
import com.tencent.submarine.business.mvvm.field.ImageUrlField;
import com.tencent.submarine.business.mvvm.launchplay.OneTakeLaunchPlay;
import com.tencent.submarine.business.mvvm.submarineview.immersive.SubmarineImmersiveVideoBoardView;
import com.tencent.submarine.business.tab.manager.ToggleConfigCache;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SubmarineImmersiveVideoBoardVM extends BaseAttachableVM<SubmarineImmersiveData> implements AttachPlayerListener {

    private static final String TAG = "SubmarineImmersiveVideoBoardVM";
    /**
     * Shared by every instance. compareAndSet lets only the first constructor call in the process
     * see true. Nothing shown here resets it.
     */
    private static AtomicBoolean isFirstVm = new AtomicBoolean(true);
    public final static String TAB_INFO = "tabInfo";
    public ImageUrlField mPosterUrlField = new ImageUrlField();
    public VisibilityField mPosterField = new VisibilityField();
    public TextField mMainTitle = new TextField();
    public TextField mSubTitle = new TextField();
    public static final float RATIO_NOT_DENOTED = 0.0f;
    public static final float FLOAT_PRECISION = 0.0001f;
    public static final int DELAY_MILLIS = 500;
    /**
     * Stays 0 until bindPoster finds a poster with base_info on the board.
     */
    private float mPosterRatio = 0;
    private String mVid;   // vid 的缓存
    private String mCid;   // cid 的缓存
    private String mLid;
    private SubmarineImmersiveData mData;
    private SourcePagesInfo sourcePagesInfo;
    private boolean isOffline = false;
    private String format = null;
    private boolean isFirst = false;

    public SubmarineImmersiveVideoBoardVM(AdapterContext adapterContext, SubmarineImmersiveData submarineTopicData) {
        super(adapterContext, submarineTopicData);
        // This must run before bindFields, because needUpdatePoster and needImmediatelyLoadVideo
        // both read isFirst.
        isFirst = isFirstVm.compareAndSet(true, false);
        bindFields(submarineTopicData);
    }

    public SubmarineImmersiveVideoBoardVM(AdapterContext adapterContext, SubmarineImmersiveData submarineTopicData, Block block) {
        this(adapterContext, submarineTopicData);
        // These are set after the chained constructor has already run bindFields, so the poster
        // and titles are bound while isOffline is still false and format is null. getPlayParams
        // reads both fields whenever it is called.
        isOffline = SubmarineImmersiveHelper.isOffline(block);
        format = SubmarineImmersiveHelper.getFormat(block);
    }

    @Override
    public Map<String, String> getCellReportMap() {
        return getData().mReportMap;
    }

    @Override
    public ElementReportInfo getElementReportInfo(String subElementId) {
        ElementReportInfo elementReportInfo = new ElementReportInfo();
        elementReportInfo.reportId = subElementId;
        return elementReportInfo;
    }

    @Override
    public int getViewHeight() {
        // The cell is square-sized to the shorter screen side. For example, a 1080 by 2340 screen
        // gives 1080.
        return getScreenShortSideSize();
    }

    @Override
    public ViewPlayParams getPlayParams() {
        SimpleExtraMap simpleExtraMap = getAdapterContext().getExtra();
        Map<String, Object> tabInfo = (Map<String, Object>) simpleExtraMap.getObj(TAB_INFO);
        VideoInfo videoInfo = SubmarineImmersiveHelper.buildVideoInfo(mData, tabInfo);
        String tag = simpleExtraMap.getString("tag");
        Class<?> proxy;
        ViewPlayParams viewPlayParams = new ViewPlayParams();
        // This relies on bindFields having stored mData. A board with a creator that has
        // account_info goes to the creator proxies. Any other board uses the full-feed proxy.
        if (mData.mVideoBoard.creator != null && mData.mVideoBoard.creator.account_info != null) {
            String vid = simpleExtraMap.getString("vid", "");
            long position = simpleExtraMap.getLong("position", 0);
            // On the secondary feed page the playback resumes. If the page's "vid" extra matches
            // this board's vid and "position" is above 0, that position becomes the skip start.
            // For example, vid "a" with position 30000 on board "a" starts at 30000, while
            // position 0 starts from the beginning.
            if (Utils.equals("SecondaryFeedPageLogic", tag)) {
                proxy = CreatorFeedsAttachPlayerProxy.class;
                viewPlayParams.setUiType("1");
                if (Utils.equals(mData.mVideoBoard.video_board.video_item_data.base_info.vid, vid)&& position > 0) {
                    videoInfo.setVideoSkipStart(position);
                }
            } else {
                proxy = CreatorAttachPlayerProxy.class;
                cacheSourcePagesInfo(videoInfo);
            }
        } else {
            proxy = FullFeedAttachPlayerProxy.class;
            cacheSourcePagesInfo(videoInfo);
            // Offline playback and the Block's definition format apply only on the full-feed path.
            if (isOffline) {
                videoInfo.setPlayType(PlayType.OFFLINE);
                videoInfo.setCurrentDefinition(DefinitionBean.fromNames(format));
            }
        }

        viewPlayParams.setMetaData(videoInfo);
        viewPlayParams.setAutoPlay(true)
                .setPlayerProxyType(proxy)
                .setSmallScreen(false);
        // These are refreshed on every call from getData(), so getVid and getCid can differ from
        // the cached values if the data changes.
        mVid = PBParseUtils.read(getData().mVideoBoard.video_board.video_item_data.base_info.vid);
        mCid = PBParseUtils.read(getData().mVideoBoard.video_board.video_item_data.base_info.cid);

        SubmarineVideoBoardExtraInfo extra_info = getData().mVideoBoard.extra_info;
        // An empty or missing lid leaves mLid at its previous value, and videoInfo keeps whatever
        // lid the helper gave it.
        if (extra_info != null && !StringUtils.isEmpty(extra_info.lid)) {
            mLid = extra_info.lid;
            videoInfo.setLid(mLid);
        }
        viewPlayParams.putString("vid", mVid);
        viewPlayParams.putString("cid", mCid);
        // The play key includes this instance's hashCode, so two cells showing the same video
        // still get different keys.
        viewPlayParams.setPlayKey(getPlayKey());
        viewPlayParams.setEventHandlerType(PlayerEventHandler.class);
        return viewPlayParams;
    }

    public float getPosterRatio() {
        return mPosterRatio;
    }

    @Override
    public void onViewClick(View clickedView, String extraInfo) {

    }

    public int getScreenShortSideSize() {
        int mScreenShortSideSize = Math.min(UIUtils.getScreenWidth(getAdapterContext().getViewContext()),
                UIUtils.getScreenHeight(getAdapterContext().getViewContext()));
        return mScreenShortSideSize;
    }

    @Override
    public void onPlayerCreated() {
        QQLiveLog.i(TAG, "onPlayerCreated");
    }

    /*
      必须存在 data、mVideoBoard、video_board、video_item_data、base_info 才返回false 即 数据为有效数据
     */
    private boolean isDataNull() {
        return mData == null
                || mData.mVideoBoard == null
                || mData.mVideoBoard.video_board == null
                || mData.mVideoBoard.video_board.video_item_data == null
                || mData.mVideoBoard.video_board.video_item_data.base_info == null;
    }

    public String getVid() {
        // A broken data chain gives "" instead of throwing or returning null.
        return isDataNull() ? "" : PBParseUtils.read(mData.mVideoBoard.video_board.video_item_data.base_info.vid);
    }

    public String getCid() {
        return isDataNull() ? "" : PBParseUtils.read(mData.mVideoBoard.video_board.video_item_data.base_info.cid);
    }

    public String getLid() {
        // Non-null even before getPlayParams has set a lid.
        return mLid == null ? "" : mLid;
    }

    /**
     * This only acts on VideoInfo not built from feeds. The first call remembers its source pages
     * info. Later calls put that remembered info back onto each new VideoInfo, so rebuilding the
     * play params keeps the original source pages.
     */
    private void cacheSourcePagesInfo(@Nullable VideoInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }
        if (!videoInfo.isFromFeeds()) {
            if (sourcePagesInfo != null) {
                videoInfo.setSourcePagesInfo(sourcePagesInfo);
            } else {
                sourcePagesInfo = videoInfo.getSourcePagesInfo();
            }
        }
    }

    @Override
    public String getPlayKey() {
        // Returns "" when the data, mVideoBoard or video_board is missing. video_item_data is
        // passed to the helper without a null check.
        if (getData() != null && getData().mVideoBoard != null && getData().mVideoBoard.video_board != null) {
            return SubmarineImmersiveHelper.generatePlayerKey(getData().mVideoBoard.video_board.video_item_data) + hashCode();
        }
        return "";
    }

    @Override
    public void onVideoPrepared() {
        QQLiveLog.i(TAG, "onVideoPrepared");
        // The poster covers the player only until the first frame is ready. onReleasePlayer shows
        // it again so the cell is not left blank.
        mPosterField.setValue(View.GONE);
    }

    @Override
    public void onReleasePlayer() {
        mPosterField.setValue(View.VISIBLE);
    }

    @Override
    public void onProgress(@Nullable Long autoStartTime) {

    }

    @Override
    public void onPlayerStatusChange(Player.PlayerStatus playerStatus) {

    }

    @Override
    public void bindFields(SubmarineImmersiveData data) {
        // A null input leaves the earlier mData and field values unchanged.
        if (data == null || data.mVideoBoard == null) {
            return;
        }
        mData = data;

        // Every later instance binds the poster. The first instance binds it only when
        // "toggle_request_first_poster" is on, and otherwise starts with the poster hidden.
        if (needUpdatePoster()) {
            bindPoster(data.mVideoBoard.video_board);
        } else {
            mPosterField.setValue(View.GONE);
        }

        // Creator boards get an empty main title. Other boards take the title from the data.
        if (data.mVideoBoard.creator != null && data.mVideoBoard.creator.account_info != null) {
            mMainTitle.setValue("");
        } else {
            mMainTitle.setValue(data.getTitle());
        }
        mSubTitle.setValue(data.getSubTitle());
        // A missing video_board, video_item_data or base_info is treated the same as an empty vid.
        if (isDataNull() || TextUtils.isEmpty(data.mVideoBoard.video_board.video_item_data.base_info.vid)) {
            QQLiveLog.i(TAG, "vid is null, name is :" + data.getTitle());
        }
        // The load is posted instead of run inline, so it happens after this call returns. Only
        // the first instance with one-take launch enabled loads early, and getPlayParams needs the
        // mData stored above.
        HandlerUtils.post(() -> {
            if(needImmediatelyLoadVideo()) {
                QQLiveLog.i(TAG, "needImmediatelyLoadVideo");
                OneTakeLaunchPlay.INSTANCE.loadVideo(getPlayParams());
            }
        });
    }

    private boolean needImmediatelyLoadVideo() {
        return isFirst && OneTakeLaunchPlay.INSTANCE.useOneTakeLaunchPlay();
    }

    private boolean needUpdatePoster() {
        // For example, a non-first instance always returns true. For the first instance, the
        // result depends only on the toggle.
        return !isFirst || ToggleConfigCache.INSTANCE.isToggleOn("toggle_request_first_poster");
    }

    private void bindPoster(VideoBoard videoBoard) {
        if (videoBoard != null) {
            if (videoBoard.poster != null) {
                mPosterUrlField.setValue(videoBoard.poster.image_url);
                VideoItemData videoItemData = videoBoard.video_item_data;
                if (videoItemData != null) {
                    VideoItemBaseInfo videoItemBaseInfo = videoItemData.base_info;
                    if (videoItemBaseInfo != null) {
                        // The poster URL is set even when stream_ratio cannot be read. In that
                        // case mPosterRatio keeps its earlier value.
                        mPosterRatio = PbNumberUtil.parse(videoItemBaseInfo.stream_ratio);
                    }
                }
            }
        }
        // The poster is made visible even when there is no board or no poster, so the view may
        // show an empty image.
        mPosterField.setValue(View.VISIBLE);
    }

    @Override
    public void onPlayerPosterViewStub(ViewStub viewStub) {
        // ViewStub removes itself from its parent when inflated, so a null parent means it was
        // already inflated. This makes later calls return early.
        if (viewStub == null || viewStub.getParent() == null) {
            return;
        }
        viewStub.setLayoutResource(R.layout.immersive_simple_board_item);
        // The layout's root must be a SubmarineImmersiveVideoBoardView, or this cast throws.
        SubmarineImmersiveVideoBoardView view= (SubmarineImmersiveVideoBoardView)viewStub.inflate();
        view.updateContentFromVm(this);
        // Hiding the poster is deferred through the new view's message queue, so the inflated
        // content is updated from this VM before the poster disappears.
        view.post(()-> mPosterField.setValue(View.GONE));
    }
}
