/*
 * Inserts one immersive video item into a home feed RecyclerView at the user's current position,
 * using the cid or vid and display data in FeedsInsertParams. insertFeedsItem turns the parameters
 * into a protobuf Block. If the provider is empty, it replaces the feed with a module holding only
 * that block. Otherwise it removes matching videos from the module under the last visible row and
 * places the block after that row: as a new cell in a video-list section (id "0"), or as a new
 * section when neither the current nor the next section has that id. Data changes run in
 * HandlerUtils.post tasks and end with a full adapter refresh.
 */
package com.tencent.submarine.business.mvvm.logic;

import android.annotation.SuppressLint;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.AccountInfo;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockList;
import com.tencent.qqlive.protocol.pb.BlockListLayoutType;
import com.tencent.qqlive.protocol.pb.BlockType;
import com.tencent.qqlive.protocol.pb.BoolValue;
import com.tencent.qqlive.protocol.pb.ExtraData;
import com.tencent.qqlive.protocol.pb.Poster;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.qqlive.protocol.pb.SectionType;
import com.tencent.qqlive.protocol.pb.StringValue;
import com.tencent.qqlive.protocol.pb.SubmarineImmersiveVideoBoard;
import com.tencent.qqlive.protocol.pb.SubmarineVideoBoardExtraInfo;
import com.tencent.qqlive.protocol.pb.UserInfo;
import com.tencent.qqlive.protocol.pb.UserInfoExtraKey;
import com.tencent.qqlive.protocol.pb.VideoBoard;
import com.tencent.qqlive.protocol.pb.VideoItemBaseInfo;
import com.tencent.qqlive.protocol.pb.VideoItemData;
import com.tencent.qqlive.protocol.pb.VideoItemUIInfo;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.ModuleFeedsAdapter;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.controller.ICell;
import com.tencent.submarine.basic.mvvm.dataprovider.ModuleDataProvider;
import com.tencent.submarine.business.mvvm.dataparse.parser.FeedsParser;
import com.tencent.submarine.business.mvvm.submarinecell.SubmarineImmersiveVideoItemCell;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页相关item动态插入逻辑
 */
public class HomeFeedsItemHandler {

    /**
     * Report-map key that buildImmersiveVideoBoardBlock removes before adding its own report
     * entries.
     */
    public static final String EID = "eid";

    private static final String TAG = "HomeFeedsItemHandler";

    /**
     * Single place for full adapter refreshes, carrying the lint suppression for
     * notifyDataSetChanged; every insertion path ends here rather than with ranged notifications.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void adapterNotifyDataSetChanged(@NonNull ModuleFeedsAdapter adapter) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the block for one immersive video. Poster, cid/vid item data and a long-video board
     * are wrapped with start time, lid and optional creator into a SubmarineImmersiveVideoBoard
     * Any. start_time must parse as a long, or Long.valueOf throws NumberFormatException;
     * insertFeedsItem passes "0" when it is empty. Interactive play is forbidden unless
     * withCommercial is true.
     */
    @NonNull
    private Block buildImmersiveVideoBoardBlock(@NonNull String cid, @NonNull String vid, @NonNull String lid,
                                                boolean isOfflineVideo, @Nullable String format,
                                                @Nullable String creatorId, @Nullable String creatorName,
                                                @Nullable String creatorImage, @Nullable String creatorLabel,
                                                @NonNull String start_time, @NonNull String title,
                                                @NonNull String subtitle, @Nullable Map<String, String> reportDict,
                                                boolean withCommercial) {

        // 业务方未传subtitle的情况按照title处理
        if (!Utils.isEmpty(creatorId) && Utils.isEmpty(subtitle)) {
            // Only for creator videos: with a creatorId and no subtitle, the title is shown twice,
            // as title and sub-title.
            subtitle = title;
        }

        // Creator info stays null unless both id and name are non-empty; the label becomes a
        // description entry only when present.
        UserInfo userInfo = null;
        if (!Utils.isEmpty(creatorId) && !Utils.isEmpty(creatorName)) {
            AccountInfo accountInfo = new AccountInfo.Builder().account_id(creatorId).build();

            Map<Integer, Any> extraData = new HashMap<>();
            if (!StringUtils.isEmpty(creatorLabel)) {
                extraData.put(UserInfoExtraKey.USER_INFO_EXTRA_KEY_DESCRIPTION.getValue(), PBParseUtils.makeAny(StringValue.class,
                        new StringValue.Builder().value(creatorLabel).build()));
            }

            ExtraData userInfoExtraData = new ExtraData(extraData);
            userInfo = new UserInfo.Builder().account_info(accountInfo).user_name(creatorName).
                    user_image_url(creatorImage).extra_data(userInfoExtraData).build();
        }

        // A null map is replaced; a non-null one is the caller's own map and is changed in place:
        // eid is removed, and action_pos and is_ad_vid are overwritten.
        if (reportDict == null) {
            reportDict = new HashMap<>();
        }
        reportDict.remove(EID);

        reportDict.put("action_pos", "jump");
        reportDict.put("is_ad_vid", "0");

        Poster poster = new Poster.Builder().title(title).sub_title(subtitle).build();
        VideoItemUIInfo videoItemUIInfo = new VideoItemUIInfo.Builder().poster(poster).build();
        VideoItemBaseInfo videoItemBaseInfo = new VideoItemBaseInfo.Builder().cid(cid).vid(vid).forbid_interact_play(!withCommercial).build();
        VideoItemData videoItemData = new VideoItemData.Builder().base_info(videoItemBaseInfo).ui_info(videoItemUIInfo).build();
        VideoBoard videoBoard = new VideoBoard.Builder().video_item_data(videoItemData).poster(poster).
                // 这里直接使用长视频类型
                video_board_type(VideoBoard.VideoBoardType.VIDEO_BOARD_TYPE_LONG_VIDEO).build();
        SubmarineVideoBoardExtraInfo videoBoardExtraInfo = new SubmarineVideoBoardExtraInfo.Builder().lid(lid).build();
        Any any = PBParseUtils.makeAny(SubmarineImmersiveVideoBoard.class, new SubmarineImmersiveVideoBoard.Builder().start_time(Long.valueOf(start_time)).
                video_board(videoBoard).extra_info(videoBoardExtraInfo).creator(userInfo).build());

        ExtraData extraData = null;
        // Offline videos carry two extra entries, a true flag under key -1 and the format string
        // under key -2; online videos get no extra_data at all.
        if (isOfflineVideo) {
            Map<Integer, Any> map = new HashMap<>();
            map.put(-1, PBParseUtils.makeAny(BoolValue.class, new BoolValue.Builder().value(isOfflineVideo).build()));
            map.put(-2, PBParseUtils.makeAny(StringValue.class, new StringValue.Builder().value(format).build()));
            extraData = new ExtraData(map);
        }

        Block block;
        if (extraData != null) {
            block = new Block.Builder().data(any).block_type(BlockType.BLOCK_TYPE_SUBMARINE_IMMERSIVE_VIDEO_ITEM).extra_data(extraData).report_dict(reportDict).build();
        } else {
            block = new Block.Builder().data(any).block_type(BlockType.BLOCK_TYPE_SUBMARINE_IMMERSIVE_VIDEO_ITEM).report_dict(reportDict).build();
        }
        return block;
    }

    @NonNull
    private BaseModuleController buildSingleBlockModule(@NonNull Block block, @NonNull AdapterContext context) {
        // Wraps the block in section "0" inside module "1" and lets FeedsParser turn that protobuf
        // tree into a controller for the empty-provider path.
        Section submarineFeedsSection = buildSubmarineFeedsSection(block);
        com.tencent.qqlive.protocol.pb.Module submarineFeedsModule = buildSubmarineFeedsModule(submarineFeedsSection);
        return FeedsParser.parseModule(submarineFeedsModule, context);
    }

    @NonNull
    private com.tencent.qqlive.protocol.pb.Module buildSubmarineFeedsModule(@NonNull Section section) {
        return new com.tencent.qqlive.protocol.pb.Module.Builder().id("1").sections(Collections.singletonList(section)).build();
    }

    @NonNull
    private Section buildSubmarineFeedsSection(@NonNull Block block) {
        // Section id "0" is the id the rest of this class tests for to recognise a video-list
        // section, so sections built here become targets for later insertions.
        BlockList blockList = new BlockList.Builder().blocks(Collections.singletonList(block)).build();
        Map<String, String> reportDict = new HashMap<>();
        reportDict.put("section_idx", "0");
        return new Section.Builder().section_id("0").section_type(SectionType.SECTION_TYPE_BLOCK_LIST)
                .section_layout_type(BlockListLayoutType.BLOCK_LIST_LAYOUT_TYPE_TILE.getValue())
                .block_list(blockList).report_dict(reportDict).build();
    }

    /**
     * Runs filterSameItemInSection on every section controller of the module, passing the adjusted
     * end index from one section to the next, and returns the final value.
     */
    private int filterSameItemInModule(String cid, String vid, @NonNull BaseModuleController moduleController, int endIndexInAdapter) {
        for (Object object : moduleController.getAllSections()) {
            if (object instanceof BaseSectionController) {
                endIndexInAdapter = filterSameItemInSection(cid, vid, (BaseSectionController) object, endIndexInAdapter);
            }
        }

        return endIndexInAdapter;
    }

    /**
     * Removes cells showing the same video and returns the end index lowered by the number of
     * removed cells at or before it. Example: end index 10, matches at adapter positions 4 and 12
     * → both removed, result 9, so the index still points at the same visible row. A null or empty
     * cell list leaves it unchanged.
     */
    private int filterSameItemInSection(String cid, String vid, @NonNull BaseSectionController sectionController,
                                        int endIndexInAdapter) {
        List<BaseCell> allCells = sectionController.getAllCells();
        int size = 0;
        if (allCells != null && !allCells.isEmpty()) {
            for (int i = 0; i < allCells.size(); ++i) {
                if (isSameCategoryVideo(allCells.get(i), cid, vid)) {
                    size += ((allCells.get(i).getIndexInAdapter() <= endIndexInAdapter) ? 1 : 0);
                    sectionController.removeCell(allCells.get(i));
                }
            }
        }
        return endIndexInAdapter - size;
    }

    /**
     * cid wins: when cid is non-empty only cids are compared, and vid is used only for an empty
     * cid. Cells of other types never match. insertFeedsItem passes empty strings instead of null.
     */
    private boolean isSameCategoryVideo(@Nullable BaseCell cell, @NonNull String cid, @NonNull String vid) {
        if (cell instanceof SubmarineImmersiveVideoItemCell) {
            VideoInfo videoInfo = (VideoInfo) ((SubmarineImmersiveVideoItemCell) cell).getPlayParams().getMetaData();
            if (!cid.isEmpty()) {
                return cid.equals(videoInfo.getCid());
            } else if (!vid.isEmpty()) {
                return vid.equals(videoInfo.getVid());
            }
        }
        return false;
    }

    /**
     * Returns false when the item can go straight into a video-list section: either the section at
     * endIndexInAdapter has id "0", or the section right after it (its end index + 1) does. With
     * no section found at the index, the position just after endIndexInAdapter is checked.
     */
    private boolean needInsertNewSection(ModuleDataProvider moduleDataProvider, int endIndexInAdapter) {
        // 当前section 是否为视频流section
        BaseSectionController currSection = moduleDataProvider.getSectionByCellListIndex(endIndexInAdapter);
        if (currSection != null && currSection.getSectionId().equals("0")) {
            return false;
        }

        // 当前section的下个section
        int targetIndex = currSection != null ? currSection.getEndIndexInAdapter() : endIndexInAdapter;
        BaseSectionController nextSection = moduleDataProvider.getSectionByCellListIndex(targetIndex + 1);

        // 当前section不是视频流section, 下个section也不是视频流section
        return nextSection == null || !nextSection.getSectionId().equals("0");
    }

    /**
     * Needs at least a cid or a vid; all other texts default to empty and the start time to "0".
     * Only a RecyclerView with a LinearLayoutManager is handled, since the last visible position
     * comes from it.
     */
    @MainThread
    public void insertFeedsItem(@NonNull FeedsInsertParams params) {
        // 插入参数校验
        if (StringUtils.isEmpty(params.getCid()) && StringUtils.isEmpty(params.getVid())) {
            QQLiveLog.e(TAG, "cid and vid all empty");
            return;
        }

        String cid = Utils.emptyAs(params.getCid(), "");
        String vid = Utils.emptyAs(params.getVid(), "");
        String lid = Utils.emptyAs(params.getLid(), "");
        boolean isOffline = params.getIsOfflineVideo();
        String format = params.getFormat();
        String startTime = Utils.emptyAs(params.getStartTime(), "0");
        String title = Utils.emptyAs(params.getTitle(), "");
        String subTitle = Utils.emptyAs(params.getSubtitle(), "");
        String creatorId = Utils.emptyAs(params.getCreatorId(), "");
        String creatorName = Utils.emptyAs(params.getCreatorName(), "");
        String creatorImage = Utils.emptyAs(params.getCreatorImage(), "");
        String creatorLabel = Utils.emptyAs(params.getCreatorLabel(), "");
        ModuleFeedsAdapter adapter = params.getFeedsAdapter();
        ModuleDataProvider moduleDataProvider = params.getModuleDataProvider();

        // 1、构造需要插入的block和module
        RecyclerView recyclerView = adapter.getRecyclerView();
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            // 构造需要插入的block
            Block block = buildImmersiveVideoBoardBlock(cid, vid, lid, isOffline, format, creatorId, creatorName,
                    creatorImage, creatorLabel, startTime, title, subTitle, params.getReportMap(), params.isFeed());

            // With no modules there is no position to anchor to, so the feed is reset to one
            // module holding only this block; the adapter is refreshed once on the cleared state
            // and again after the new module is set.
            if (moduleDataProvider.getModulesCount() == 0) {
                BaseModuleController fullBlockModuleController = buildSingleBlockModule(block, adapter.getContext());
                moduleDataProvider.removeAllModules();
                adapterNotifyDataSetChanged(adapter);
                moduleDataProvider.setModules(Collections.singletonList(fullBlockModuleController));
                adapterNotifyDataSetChanged(adapter);
                return;
            }

            ModuleDataProvider provider = moduleDataProvider;
            ModuleFeedsAdapter provideAdapter = adapter;
            // The last visible row is the anchor; NO_POSITION (nothing laid out) aborts the
            // insert.
            int endIndexInAdapter = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            if (endIndexInAdapter == RecyclerView.NO_POSITION) {
                QQLiveLog.e(TAG, "NO_POSITION");
                return;
            }
            BaseModuleController currModule = provider.getModuleByCellListIndex(endIndexInAdapter);
            if (currModule != null) {
                // Duplicates of this video are removed first, only within the module holding the
                // anchor, and the anchor moves back by the number removed at or above it.
                endIndexInAdapter = filterSameItemInModule(cid, vid, currModule, endIndexInAdapter);
            }

            adapterNotifyDataSetChanged(provideAdapter);

            BaseSectionController sectionController = provider.getSectionByCellListIndex(endIndexInAdapter);
            // 需要插入新Section
            boolean needInsertNewSection = needInsertNewSection(provider, endIndexInAdapter);
            int insertIndex = 0;
            // New-section case: insert after the anchor's section in the module and scroll to the
            // row after that section. Example: section at module index 2 ending at adapter row 14
            // → new section at index 3, scroll to 15. Without a section, index 0 and the anchor
            // row are used.
            if (needInsertNewSection) {
                if (sectionController != null) {
                    insertIndex = sectionController.getIndexInModule() + 1;
                    endIndexInAdapter = sectionController.getEndIndexInAdapter() + 1;
                }
                int finalInsertIndex = insertIndex;

                if (currModule == null) {
                    QQLiveLog.e(TAG, "获取目标moduleController失败");
                    return;
                }

                BaseModuleController finalModuleController1 = currModule;
                int finalEndIndexInAdapter1 = endIndexInAdapter;
                Runnable runnable = params.getAbortPlayerResumeRunnable();
                // Runs before the data change is posted.
                runnable.run();
                // 构造新section
                BaseSectionController targetSection = FeedsParser.parseSection(finalModuleController1,
                        buildSubmarineFeedsSection(block), provideAdapter.getContext());
                // Module 数据源插入sectionController
                HandlerUtils.post(() -> {
                    // updateModule follows addSectionController so the provider reflects the added
                    // section before the scroll and refresh.
                    finalModuleController1.addSectionController(finalInsertIndex, targetSection);
                    provider.updateModule();
                    adapter.getRecyclerView().scrollToPosition(finalEndIndexInAdapter1);
                    adapterNotifyDataSetChanged(provideAdapter);
                });
                return;
            }

            // Default insertion row is just below the anchor.
            int sectionStartIndex = endIndexInAdapter + 1;

            // 当前section为视频列表section，直接插入
            int itemIndex;
            // Inside a video-list section the cell goes directly after the anchor's cell. Example:
            // anchor row 7 is cell 3 of its section → itemIndex 4, scroll target 8.
            if (sectionController != null && sectionController.getSectionId().equals("0")) {
                ICell item = provider.getItem(endIndexInAdapter);
                if (item != null) {
                    itemIndex = item.getIndexInSection() + 1;
                } else {
                    itemIndex = 0;
                }
            } else {
                // 选择下一个section
                BaseSectionController nextSectionController = provider.getSectionByCellListIndex(
                        sectionController != null ? sectionController.getEndIndexInAdapter() + 1 : sectionStartIndex);
                // 本身不是视频列表section && 下一个section也不是视频列表section
                if (nextSectionController == null || !nextSectionController.getSectionId().equals("0")) {
                    // Guard that mirrors needInsertNewSection; reaching it logs and skips the
                    // insert.
                    QQLiveLog.e(TAG, "当前section与下一section均不为视频列表section");
                    return;
                }

                // 下一个section为视频列表section，插入到其首位
                sectionStartIndex = nextSectionController.getStartIndexInAdapter();
                itemIndex = 0;
                sectionController = nextSectionController;
            }
            SubmarineImmersiveVideoItemCell cell = new SubmarineImmersiveVideoItemCell(adapter.getContext(), sectionController, block);

            int finalSectionStartIndex = sectionStartIndex;
            int finalItemIndex = itemIndex;
            Runnable runnable = params.getAbortPlayerResumeRunnable();
            runnable.run();
            BaseSectionController finalSectionController1 = sectionController;
            // section数据插入item
            HandlerUtils.post(() -> {
                // The cell position and adapter row come from the branches above; the scroll then
                // brings the inserted row into view before the full refresh.
                finalSectionController1.insertCell(cell, finalItemIndex, finalSectionStartIndex);
                adapter.getRecyclerView().scrollToPosition(finalSectionStartIndex);
                adapterNotifyDataSetChanged(provideAdapter);
            });

        } else {
            // Without a RecyclerView or a LinearLayoutManager nothing is inserted; only this log
            // is written.
            QQLiveLog.e(TAG, "recyclerView null");
        }
    }
}
