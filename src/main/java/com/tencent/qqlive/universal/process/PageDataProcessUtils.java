/*
 * Merges and splits page modules, sections and blocks, building new protobuf messages through
 * builders. Merging pairs an earlier item with a later one, and only items that both carry the
 * same non-empty merge_id merge. Modules merge by concatenating sections and sections by
 * concatenating block lists. Adjacent mergeable sections inside each resulting module are then
 * collapsed, and duplicate block ids are dropped. Splitting cuts a section after a given block and
 * a module at a given section, and the split point stays in the front half.
 */
package com.tencent.qqlive.universal.process;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.adapter_architecture.ListHelper;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockList;
import com.tencent.qqlive.protocol.pb.Module;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.qqlive.qqlivelog.QQLiveLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PageDataProcessUtils {

    private static final String TAG = "PageDataProcessUtils";
    /**
     * Positions of the front and back halves in the list that splitSection returns.
     */
    private static final int SPLIT_FRONT_INDEX = 0;
    private static final int SPLIT_BACK_INDEX = 1;

    /**
     * 合并block, blockId相同时去重
     * @param data
     * @return
     */
    private static BlockList deduplicationBlock(@NonNull BlockList data) {
        // blocks and optional_blocks are deduplicated separately, so one block_id can remain once
        // in each list.
        List<Block> blocks = deduplicationBlock(data.blocks);
        List<Block> optionalBlocks = deduplicationBlock(data.optional_blocks);

        return new BlockList.Builder()
                .blocks(blocks)
                .optional_blocks(optionalBlocks)
                .build();
    }

    /**
     * Keeps the first block for each block_id and drops null blocks. Blocks whose id is empty
     * never enter the seen set, so all of them are kept; ids [a, b, a] give [a, b].
     */
    private static List<Block> deduplicationBlock(List<Block> list) {
        List<Block> result = new ArrayList<>();
        if (ListHelper.isInvalidList(list)) {
            return result;
        }

        HashSet<String> set = new HashSet<>();
        for (Block block : list) {
            if (block == null) {
                continue;
            }

            if (set.contains(block.block_id)) {
                QQLiveLog.i(TAG, "block was deduplication : block " + block);
                continue;
            }

            if (!TextUtils.isEmpty(block.block_id)) {
                set.add(block.block_id);
            }

            result.add(block);
        }

        return result;
    }

    private static void appendList(@NonNull List<Block> result, List<Block> list) {
        if (ListHelper.isInvalidList(list)) {
            return;
        }
        result.addAll(list);
    }

    /**
     * Modules merge only when both are non-null and carry equal non-empty merge_ids; null or empty
     * ids never match, not even each other.
     */
    private static boolean canModuleMerge(Module data, Module newData) {
        if (data == null || TextUtils.isEmpty(data.merge_id) || newData == null || TextUtils.isEmpty(newData.merge_id)) {
            return false;
        }
        return data.merge_id.equals(newData.merge_id);
    }

    /**
     * Same rule as canModuleMerge, applied to sections.
     */
    private static boolean canSectionMerge(Section data, Section newData) {
        if (data == null || TextUtils.isEmpty(data.merge_id) || newData == null || TextUtils.isEmpty(newData.merge_id)) {
            return false;
        }

        return data.merge_id.equals(newData.merge_id);
    }

    /**
     * Returns null for a null or empty section list, which lets splitModule leave out an empty
     * half; all other fields of module are kept.
     */
    private static Module copyModule(@NonNull Module module, List<Section> sections) {
        if (ListHelper.isInvalidList(sections)) {
            return null;
        }

        return module.newBuilder()
                .sections(sections)
                .build();
    }

    /**
     * The new BlockList holds only blocks, so the source's optional_blocks are dropped;
     * splitSection has already folded them in. Returns null when there are no blocks.
     */
    private static Section copySection(@NonNull Section section, List<Block> blocks) {
        if (ListHelper.isInvalidList(blocks)) {
            return null;
        }

        BlockList blockList = new BlockList.Builder()
                .blocks(blocks)
                .build();

        return section.newBuilder()
                .block_list(blockList)
                .build();
    }


    /** 合并数据
     ============================================================ */

    /**
     * module合并,merge有效的情况下将block合并
     * 此处进行双指针递进逐步合并
     * @param data
     */
    public static List<Module> mergeModule(Module data, Module newData) {
        // Returns zero to two modules: none when both are null, one when either is null or the
        // pair merges, and two in input order when their merge_ids differ. Each returned module
        // first has its adjacent mergeable sections collapsed.
        List<Module> result = new ArrayList<>();
        if (data == null && newData == null) {
            return result;
        }

        if (data == null) {
            result.add(mergeSection(newData));
            return result;
        }

        if (newData == null) {
            result.add(mergeSection(data));
            return result;
        }

        if (!canModuleMerge(data, newData)) {
            result.add(mergeSection(data));
            result.add(mergeSection(newData));
            return result;
        }

        QQLiveLog.i(TAG, "module has merge : first " + data + ", second:" + newData);
        // Sections are concatenated first and collapsed afterwards, so the last section of data
        // joins the first of newData when their merge_ids match.
        result.add(mergeSection(mergeModuleWithAddSection(data, newData)));
        return result;
    }

    /**
     * 合并两个module中的sections
     * @param data
     * @param newData
     * @return
     */
    private static Module mergeModuleWithAddSection(@NonNull Module data, @NonNull Module newData) {
        // When only one side has sections, that side is returned as is, with its own fields.
        // Otherwise the result keeps data's fields, with data's sections followed by newData's.
        boolean isDataEmpty = ListHelper.isInvalidList(data.sections);
        boolean isNewDataEmpty = ListHelper.isInvalidList(newData.sections);

        if (isDataEmpty && isNewDataEmpty) {
            return data;
        }

        if (isDataEmpty) {
            return newData;
        }

        if (isNewDataEmpty) {
            return data;
        }

        List<Section> sections = new ArrayList<>();
        sections.addAll(data.sections);
        sections.addAll(newData.sections);
        return data.newBuilder()
                .sections(sections)
                .build();
    }

    /**
     * 合并相同section,将相邻且相同的section合并掉
     * @param data
     * @return
     */
    public static Module mergeSection(Module data) {
        // A module with null sections is returned unchanged; an empty list is rebuilt as empty.
        if (data == null || data.sections == null) {
            return data;
        }

        List<Section> sections = mergeSection(data.sections);
        return data.newBuilder()
                .sections(sections)
                .build();
    }

    /**
     * 逐个合并列表中相邻且可合并的section
     * @param sections
     * @return 合并之后的结果
     */
    public static List<Section> mergeSection(List<Section> sections) {
        ArrayList<Section> result = new ArrayList<>();
        if (ListHelper.isInvalidList(sections)) {
            return result;
        }

        final int size = sections.size();
        for (int index = 0; index < size; index++) {
            // Only adjacent sections merge. S1(x), S2(x), S3(y), S4(x) become [S1+S2, S3, S4], and
            // null entries drop out because merging with null keeps only the other side.
            final Section lastSection = result.isEmpty() ? null : result.remove(result.size() - 1);
            result.addAll(mergeSection(lastSection, sections.get(index)));
        }
        return result;
    }

    /**
     * 合并section
     * 此处进行双指针递进逐步合并
     * @param data
     * @param newData
     * @return 合并之后的结果
     */
    private static List<Section> mergeSection(Section data, Section newData) {
        List<Section> result = new ArrayList<>();
        if (data == null && newData == null) {
            return result;
        }

        if (data == null) {
            result.add(newData);
            return result;
        }

        if (newData == null) {
            result.add(data);
            return result;
        }

        // Sections that cannot merge are kept in order, and the later one becomes the next merge
        // candidate.
        if (!canSectionMerge(data, newData)) {
            result.add(data);
            result.add(newData);
            return result;
        }

        // 合并blocks
        QQLiveLog.i(TAG, "section has merge : first " + data + ", second:" + newData);
        result.add(mergeSectionWithAddBlock(data, newData));
        return result;
    }

    /**
     * 合并section中的数据展示数据
     * @param data
     * @param newData
     * @return
     */
    private static Section mergeSectionWithAddBlock(@NonNull Section data, @NonNull Section newData) {
        // If newData has no block list, data is returned whole; if only data lacks one, newData is
        // returned with its own fields. Otherwise the result keeps data's fields, with both block
        // lists appended in order and deduplicated.
        if (newData.block_list == null) {
            return data;
        }

        if (data.block_list == null) {
            return newData;
        }

        ArrayList<Block> blockList = new ArrayList<>();
        ArrayList<Block> optionBlockList = new ArrayList<>();
        appendList(blockList, data.block_list.blocks);
        appendList(blockList, newData.block_list.blocks);
        appendList(optionBlockList, data.block_list.optional_blocks);
        appendList(optionBlockList, newData.block_list.optional_blocks);

        BlockList.Builder builder = new BlockList.Builder();
        builder.blocks(blockList);
        builder.optional_blocks(optionBlockList);
        // Deduplication runs after concatenation, so a later block whose id already occurs is
        // dropped; [a, b] + [b, c] gives [a, b, c].
        BlockList blockListResult = deduplicationBlock(builder.build());
        return (data.newBuilder()
                .block_list(blockListResult)
                .build());
    }
    /** 合并数据
     ============================================================ */



    /** 拆分section，注意：拆分原始数据不进行block中去重的处理，前后数据肯定不相干
     ============================================================ */

    /**
     *
     * @param data 数据
     * @param blockIndex 分割的block索引（这里拆分的数据包含blockIndex位置的数据）
     * @return 拆分之后的结果
     */
    public static List<Section> splitSection(Section data, int blockIndex) {
        // A null section gives an empty list. The section comes back unchanged when blockIndex is
        // negative or past the end, or when it has no regular blocks.
        List<Section> result = new ArrayList<>();
        if (data == null) {
            return result;
        }

        if (blockIndex < 0 || data.block_list == null || ListHelper.isInvalidList(data.block_list.blocks)) {
            result.add(data);
            return result;
        }

        // 获取blocks及optional_blocks合在一起的block列表
        List<Block> blocks = new ArrayList<>();
        // blocks and optional_blocks are flattened into one index space, and both halves are
        // rebuilt with everything as regular blocks. Blocks [b0, b1, b2] and optional [o0] split
        // at blockIndex 1 give [b0, b1] and [b2, o0].
        blocks.addAll(data.block_list.blocks);
        if (!ListHelper.isInvalidList(data.block_list.optional_blocks)) {
            blocks.addAll(data.block_list.optional_blocks);
        }
        final int size = blocks.size();
        if (blockIndex >= size) {
            result.add(data);
            return result;
        }

        List<Block> frontBlocks = new ArrayList<>();
        List<Block> lastBlocks = new ArrayList<>();
        // 将index = 0到blockIndex的存放到前半部分
        frontBlocks.addAll(blocks.subList(0, blockIndex + 1));

        // 将index = blockIndex + 1到blocks.size()的存放到后半部分
        if (blockIndex < size - 1) {
            lastBlocks.addAll(blocks.subList(blockIndex + 1, size));
        }

        Section frontSection = copySection(data, frontBlocks);
        Section lastSection = copySection(data, lastBlocks);

        // When blockIndex is the last combined index, the back half is empty and only the front is
        // returned, with the optional blocks moved into blocks.
        if (frontSection != null) {
            result.add(frontSection);
        }

        if (lastSection != null) {
            result.add(lastSection);
        }

        return result;
    }

    /**
     * 拆分module
     * @param data 要拆分的数据
     * @param sectionIndex 分割的section索引（这里拆分的数据包含sectionIndex位置的数据）
     * @param blockIndex 分割的block索引（这里拆分的数据包含blockIndex位置的数据）
     * @return 拆分之后的结果，里面可能有1-2个module
     */
    public static List<Module> splitModule(Module data, int sectionIndex, int blockIndex) {
        List<Module> lstResult = new ArrayList<>();
        if (data == null) {
            return lstResult;
        }

        // A sectionIndex outside the sections leaves the module whole.
        if (ListHelper.isInvalidList(data.sections) || !ListHelper.isIndexInList(sectionIndex, data.sections)) {
            lstResult.add(data);
            return lstResult;
        }

        List<Section> lstSectionFront = new ArrayList<>();
        if (sectionIndex > 0) {
            lstSectionFront.addAll(data.sections.subList(0, sectionIndex));
        }

        List<Section> lstSectionLast = new ArrayList<>();
        final int size = data.sections.size();
        if (sectionIndex < (size - 1)) {
            lstSectionLast.addAll(data.sections.subList(sectionIndex + 1, size));
        }

        // The split section's front half ends the front list and its back half starts the back
        // list. Sections [s0, s1, s2] split at s1 into s1a and s1b give modules [s0, s1a] and
        // [s1b, s2]; an unsplit section lands wholly in the front.
        List<Section> lstSectionResult = splitSection(data.sections.get(sectionIndex), blockIndex);
        if (lstSectionResult.size() > SPLIT_FRONT_INDEX) {
            lstSectionFront.add(lstSectionResult.get(SPLIT_FRONT_INDEX));
        }

        if (lstSectionResult.size() > SPLIT_BACK_INDEX) {
            lstSectionLast.add(0, lstSectionResult.get(SPLIT_BACK_INDEX));
        }

        // Both halves keep all other fields of data. An empty half becomes null and is left out,
        // so a split at the last block of the last section returns one module.
        Module frontModule = copyModule(data, lstSectionFront);
        Module lastModule = copyModule(data, lstSectionLast);
        if (frontModule != null) {
            lstResult.add(frontModule);
        }

        if (lastModule != null) {
            lstResult.add(lastModule);
        }

        return lstResult;
    }
}
