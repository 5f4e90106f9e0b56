/*
 * Static helpers for protobuf page data: tracking which channel ids have had their first push,
 * finding sections in a Module by id, decoding Attent payloads and theme colors, building a
 * one-section spacer module, and checking title blocks. The push pair is meant to be called in
 * order. isChannelFirstPushMapValue is true while a tid is unrecorded and the call type is push,
 * and putChannelFirstPushMapValue then records that tid. Later checks for the same tid return
 * false until clearChannelFirstPushMap empties the shared static map.
 */
package com.tencent.qqlive.universal.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.squareup.wire.internal.Internal;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.Attent;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockList;
import com.tencent.qqlive.protocol.pb.BlockType;
import com.tencent.qqlive.protocol.pb.LongVideoRecommendCard;
import com.tencent.qqlive.protocol.pb.Module;
import com.tencent.qqlive.protocol.pb.Operation;
import com.tencent.qqlive.protocol.pb.RichTitle;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.qqlive.protocol.pb.SectionType;
import com.tencent.qqlive.protocol.pb.SplitSpace;
import com.tencent.qqlive.protocol.pb.ThemeUIConfig;
import com.tencent.qqlive.protocol.pb.Title;
import com.tencent.qqlive.universal.modules.NormalModuleController;
import com.tencent.qqlive.universal.parser.PBParseUtils;
import com.tencent.qqlive.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataUtils {

    /**
     * Keyed by tid. Only whether a key is present is ever read, and the stored value is always
     * FIRST_PUSH.
     */
    private static final HashMap<String, Integer> sChannelFirstPushMap = new HashMap<>();
    public static final String PAGE_REQUEST_KEY_FIRST_PUSH = "first_push";
    public static final Integer FIRST_PUSH = 1; //只在频道调一次push
    public static final Integer FIRST_DEFAULT = 0;
    public static final String CALL_TYPE_PUSH = "push";

    /**
     * Request parameter key whose values are the load type strings below.
     */
    public static final String PAGE_REQUEST_KEY_LOAD_TYPE = "load_type";
    public static final String PAGE_REQUEST_LOAD_TYPE_PULL_TO_REFRESH = "0";  // 下拉刷新
    public static final String PAGE_REQUEST_LOAD_TYPE_TIMEOUT = "1";  // 超时后重新请求页面
    public static final String PAGE_REQUEST_LOAD_TYPE_PRELOAD = "2";  // 预加载
    public static final String PAGE_REQUEST_LOAD_TYPE_NEXT_PAGE = "3";  // 加载更多
    public static final String PAGE_REQUEST_LOAD_TYPE_PRE_TYPE = "4";

    public static void clearChannelFirstPushMap() {
        sChannelFirstPushMap.clear();
    }

    public static boolean isChannelFirstPushMapValue(String tid, String callType) {
        // A null or empty tid gives false, and so does a null callType, because equals is called
        // on the constant.
        return !TextUtils.isEmpty(tid) && !sChannelFirstPushMap.containsKey(tid) && CALL_TYPE_PUSH.equals(callType);
    }

    public static void putChannelFirstPushMapValue(String tid, String callType) {
        // Records a tid at most once; any call type other than push leaves the map unchanged.
        if (!TextUtils.isEmpty(callType) && !TextUtils.isEmpty(tid) && !sChannelFirstPushMap.containsKey(tid)
                && CALL_TYPE_PUSH.equals(callType)) {
            sChannelFirstPushMap.put(tid, FIRST_PUSH);
        }
    }

    /**
     * 从一个模块中根据sectionId查找section
     * @param sectionId 查找的section的id
     * @param module 目标模块
     * @return 找到的section
     */
    @Nullable
    public static Section findSectionInModule(String sectionId, Module module) {
        // Invalid input short-circuits to null, the same result as finding no match.
        if (module == null || TextUtils.isEmpty(sectionId)) {
            return null;
        }

        if (module.sections != null) {
            // Returns the first section whose id matches, so a later section with the same id is
            // never reached.
            for (Section section : module.sections) {
                if (sectionId.equals(section.section_id)) {
                    return section;
                }
            }
        }

        return null;
    }

    /**
     * 从一个模块中根据sectionId列表查找section列表
     * @param sectionIdList  SectionId 列表
     * @param module 目标模块
     * @return 找到的所有的目标Section
     */
    @Nullable
    public static List<Section> findSectionListInModule(List<String> sectionIdList, Module module) {
        // Null means invalid input; a valid module with no matching ids yields an empty list
        // instead.
        if (module == null || Utils.isEmpty(sectionIdList)  || module.sections == null) {
            return null;
        }

        List<Section> sectionList = Internal.newMutableList();

        // Results keep module order, not the order of sectionIdList. An id listed twice adds its
        // section once, but two sections sharing an id are both added.
        for (Section section : module.sections) {
            if (sectionIdList.contains(section.section_id)) {
                sectionList.add(section);
            }
        }
        return sectionList;
    }


    /**
     * 获取关注信息
     */
    @Nullable
    public static Attent getAttentInfo(Operation operation) {
        Attent attentInfo = null;
        // The inner field is an Any whose value bytes are decoded as Attent; on an IOException the
        // trace is printed and null is returned.
        if(operation != null && operation.operation != null){
            try {
                attentInfo = Attent.ADAPTER.decode(operation.operation.value);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return attentInfo;
    }

    /**
     * 获取配置颜色
     */
    public static String getThemeColor(ThemeUIConfig themeUIConfig, ThemeUIConfig.ThemeMatchTypeKey themeMatchTypeKey) {
        // Missing inputs give an empty string, but a key absent from theme_colors gives null from
        // the map lookup, so callers can see either.
        if(themeUIConfig == null || themeMatchTypeKey == null || themeUIConfig.theme_colors == null) {
            return "";
        }

        // The color map is looked up by the key's getValue() number, not by the enum itself.
        return themeUIConfig.theme_colors.get(themeMatchTypeKey.getValue());
    }

    /**
     * Nests a SplitSpace of the given height the way the adapter expects: Any, one block, a block
     * list, a single-block section, a module, and finally a controller over that module.
     */
    public static NormalModuleController makeSpaceModuleController(AdapterContext adapterContext, int height){
        SplitSpace splitSpace = new SplitSpace.Builder()
                .height(height)
                .build();
        // Packs the SplitSpace message into an Any so the block can carry it as generic data.
        Any any = PBParseUtils.makeAny(SplitSpace.class, splitSpace);

        Block block = new Block.Builder()
                .block_type(BlockType.BLOCK_TYPE_SPLIT_SPACE)
                .data(any)
                .build();

        List<Block> blockList = new ArrayList<Block>();
        blockList.add(block);

        BlockList blocks = new BlockList.Builder()
                .blocks(blockList)
                .build();

        //Section的构造
        Section section = new Section.Builder()
                .section_type(SectionType.SECTION_TYPE_SINGLE_BLOCK)
                .block_list(blocks)
                .build();

        List<Section> sectionList = new ArrayList<Section>();
        sectionList.add(section);

        //只有一个Section的module构造所用
        Module lastModule = new Module.Builder().sections(sectionList).build();

        NormalModuleController normalModuleController = new NormalModuleController(adapterContext, lastModule);
        return normalModuleController;
    }

    public static boolean isTitleBlockValid(Block block){
        if(block == null){
            return false;
        }
        // The block data is parsed as a Title; it counts as valid only when both the title text
        // and the icon URL are non-empty.
        Title title = PBParseUtils.parseAnyData(Title.class, block.data);

        if(title == null || TextUtils.isEmpty(title.title) || TextUtils.isEmpty(title.icon_url)){
            return false;
        }
        return true;
    }

    public static boolean isCenterTitle(Block block){
        if(block == null){
            return false;
        }
        LongVideoRecommendCard longVideoRecommendCard = PBParseUtils.parseAnyData(LongVideoRecommendCard.class, block.data);

        // A block whose data is not a card, or a card without a rich title, is not centered.
        if(longVideoRecommendCard == null){
            return false;
        }

        RichTitle richTitle = longVideoRecommendCard.title;
        if (richTitle == null) {
            return false;
        }

        // True only when both the left and right images are set; an image on one side alone gives
        // false.
        if (!TextUtils.isEmpty(richTitle.left_image) && !TextUtils.isEmpty(richTitle.right_image)) {
            return true;
        } else {
            return false;
        }
    }
}
