/*
 * Builds fixed, in-memory sample page data out of the protocol message types. Each public method
 * returns a one-element list holding a single Module, and that Module's single Section is a block
 * list with section id "2222". The sections differ in block type, payload message, block style,
 * mark labels and layout. Every block payload is encoded to bytes through its message's ADAPTER
 * and stored as the value of an Any that has no type URL, so only block_type tells what the bytes
 * hold. The private mark-label helper is called by the two poster-tile methods, and no state is
 * shared between calls, so each call builds a new object graph.
 */
package com.tencent.submarine.business.mvvm.test;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockList;
import com.tencent.qqlive.protocol.pb.BlockListLayoutType;
import com.tencent.qqlive.protocol.pb.BlockType;
import com.tencent.qqlive.protocol.pb.MarkLabel;
import com.tencent.qqlive.protocol.pb.MarkLabelList;
import com.tencent.qqlive.protocol.pb.MarkLabelPosition;
import com.tencent.qqlive.protocol.pb.MarkLabelType;
import com.tencent.qqlive.protocol.pb.Module;
import com.tencent.qqlive.protocol.pb.Poster;
import com.tencent.qqlive.protocol.pb.PosterBlockStyleType;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.qqlive.protocol.pb.SectionType;
import com.tencent.qqlive.protocol.pb.SubmarineImmersiveVideoBoard;
import com.tencent.qqlive.protocol.pb.VideoBoard;
import com.tencent.qqlive.protocol.pb.VideoItemBaseInfo;
import com.tencent.qqlive.protocol.pb.VideoItemData;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteVideoBlockInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Has no fields, and every method is static and built only from constant inputs, so each call
 * yields equal data and calls can happen in any order.
 */
public class TestData {
    /**
     * Returns a MarkLabelList with four labels, one per corner: two single-text labels on the
     * bottom corners and two image labels on the top corners. Each position is passed as the int
     * from getValue(), not as the enum.
     */
    private static MarkLabelList generateMarkLabelList() {
        // Text-only label whose prime_text holds no markup; mark_image_url is set to empty because
        // the content is the text.
        MarkLabel markLabel1 = new MarkLabel.Builder()
                .prime_text("非html")
                .mark_label_type(MarkLabelType.MARK_LABEL_TYPE_SINGLE_TEXT)
                .position(MarkLabelPosition.MARK_LABEL_POSITION_RIGHT_BOTTOM.getValue())
                .mark_image_url("")
                .build();
        // Same type as the first label, but its prime_text is an HTML font element with a color
        // attribute, so the set holds one plain and one markup text label.
        MarkLabel markLabel2 = new MarkLabel.Builder()
                .prime_text("<font color=\"#ff7e00\">是html</font>")
                .mark_label_type(MarkLabelType.MARK_LABEL_TYPE_SINGLE_TEXT)
                .position(MarkLabelPosition.MARK_LABEL_POSITION_LEFT_BOTTOM.getValue())
                .mark_image_url("")
                .build();
        // Image labels set prime_text to empty and put the content in mark_image_url instead; this
        // one is at the right top corner.
        MarkLabel markLabel3 = new MarkLabel.Builder()
                .prime_text("")
                .mark_label_type(MarkLabelType.MARK_LABEL_TYPE_IMAGE)
                .position(MarkLabelPosition.MARK_LABEL_POSITION_RIGHT_TOP.getValue())
                .mark_image_url("https://cdn.example/images/20190528/VIP.png")
                .build();
        // Mirrors the previous image label at the left top corner, with a different image URL.
        MarkLabel markLabel4 = new MarkLabel.Builder()
                .prime_text("")
                .mark_label_type(MarkLabelType.MARK_LABEL_TYPE_IMAGE)
                .position(MarkLabelPosition.MARK_LABEL_POSITION_LEFT_TOP.getValue())
                .mark_image_url("https://cdn.example/images/20160715/brand@2x.png")
                .build();
        // Insertion order becomes the order of mark_label_list: right-bottom text, left-bottom
        // markup text, right-top image, left-top image.
        List<MarkLabel> markLabelList = new ArrayList<>();
        markLabelList.add(markLabel1);
        markLabelList.add(markLabel2);
        markLabelList.add(markLabel3);
        markLabelList.add(markLabel4);
        // Wraps the four labels in the list message, which is the value type of
        // Block.mark_label_list_map in the callers.
        MarkLabelList markLabel = new MarkLabelList.Builder().mark_label_list(markLabelList).build();
        return markLabel;
    }

    /**
     * 获取收藏视频海报数据
     */
    public static List<Module> generateFavoritePoster() {
        // These four posters share one image URL and a picture_ratio of 1.75 and differ only in
        // title and sub_title; none of the other methods set picture_ratio on their posters.
        Poster poster1 = new Poster.Builder()
                .image_url("https://wx3.sinaimg.cn/large/006pnshIly1fubr0j9k4aj31kw2t5u11.jpg")
                .picture_ratio(1.75f)
                .title("光荣时代")
                .sub_title("观看至第29集")
                .build();

        Poster poster2 = new Poster.Builder()
                .image_url("https://wx3.sinaimg.cn/large/006pnshIly1fubr0j9k4aj31kw2t5u11.jpg")
                .picture_ratio(1.75f)
                .title("莫斯科行动")
                .sub_title("观看至第29集32分45秒…")
                .build();

        Poster poster3 = new Poster.Builder()
                .image_url("https://wx3.sinaimg.cn/large/006pnshIly1fubr0j9k4aj31kw2t5u11.jpg")
                .picture_ratio(1.75f)
                .title("反骗天下")
                .sub_title("观看至第29集")
                .build();

        Poster poster4 = new Poster.Builder()
                .image_url("https://wx3.sinaimg.cn/large/006pnshIly1fubr0j9k4aj31kw2t5u11.jpg")
                .picture_ratio(1.75f)
                .title("大江大河2")
                .sub_title("观看至第29集")
                .build();

        // Each favorite info pairs a poster with total_time 100 and its own video_time, so
        // video_time divided by total_time gives 0.5, 0.4, 0.3 and 0.1 for the four items, e.g. 40
        // / 100 = 0.4 for the second.
        SubmarineFavoriteVideoBlockInfo favoritePoster1 = new SubmarineFavoriteVideoBlockInfo.Builder()
                .poster(poster1)
                .total_time(100)
                .video_time(50)
                .build();
        SubmarineFavoriteVideoBlockInfo favoritePoster2 = new SubmarineFavoriteVideoBlockInfo.Builder()
                .poster(poster2)
                .total_time(100)
                .video_time(40)
                .build();
        SubmarineFavoriteVideoBlockInfo favoritePoster3 = new SubmarineFavoriteVideoBlockInfo.Builder()
                .poster(poster3)
                .total_time(100)
                .video_time(30)
                .build();
        SubmarineFavoriteVideoBlockInfo favoritePoster4 = new SubmarineFavoriteVideoBlockInfo.Builder()
                .poster(poster4)
                .total_time(100)
                .video_time(10)
                .build();

        // Left empty and passed to every favorite block, so these blocks carry a
        // mark_label_list_map with no labels, unlike the poster-tile methods, which put an entry
        // under key 0.
        Map<Integer, MarkLabelList> markMap = new HashMap<>();

        // Seven blocks are added: the first four use the four distinct favorite infos and the last
        // three repeat the fourth, so the list holds more items than there are posters.
        List<Block> blockList = new ArrayList<>();
        // The payload is encoded with SubmarineFavoriteVideoBlockInfo.ADAPTER and wrapped as the
        // Any value; with no type URL set, BLOCK_TYPE_SUBMARINE_FAVORITE_VIDEO_ITEM is the only
        // marker of how to decode it.
        blockList.add(new Block.Builder()
                .block_type(BlockType.BLOCK_TYPE_SUBMARINE_FAVORITE_VIDEO_ITEM)
                .data(new Any.Builder().value(ByteString.of(SubmarineFavoriteVideoBlockInfo.ADAPTER.encode(favoritePoster1))).build())
                .mark_label_list_map(markMap)
                .build());

        blockList.add(new Block.Builder()
                .block_type(BlockType.BLOCK_TYPE_SUBMARINE_FAVORITE_VIDEO_ITEM)
                .data(new Any.Builder().value(ByteString.of(SubmarineFavoriteVideoBlockInfo.ADAPTER.encode(favoritePoster2))).build())
                .mark_label_list_map(markMap)
                .build());

        blockList.add(new Block.Builder()
                .block_type(BlockType.BLOCK_TYPE_SUBMARINE_FAVORITE_VIDEO_ITEM)
                .data(new Any.Builder().value(ByteString.of(SubmarineFavoriteVideoBlockInfo.ADAPTER.encode(favoritePoster3))).build())
                .mark_label_list_map(markMap)
                .build());

        blockList.add(new Block.Builder()
                .block_type(BlockType.BLOCK_TYPE_SUBMARINE_FAVORITE_VIDEO_ITEM)
                .data(new Any.Builder().value(ByteString.of(SubmarineFavoriteVideoBlockInfo.ADAPTER.encode(favoritePoster4))).build())
                .mark_label_list_map(markMap)
                .build());

        // From here on, the fourth info is encoded again for each block, so blocks four to seven
        // carry equal payload bytes.
        blockList.add(new Block.Builder()
                .block_type(BlockType.BLOCK_TYPE_SUBMARINE_FAVORITE_VIDEO_ITEM)
                .data(new Any.Builder().value(ByteString.of(SubmarineFavoriteVideoBlockInfo.ADAPTER.encode(favoritePoster4))).build())
                .mark_label_list_map(markMap)
                .build());

        blockList.add(new Block.Builder()
                .block_type(BlockType.BLOCK_TYPE_SUBMARINE_FAVORITE_VIDEO_ITEM)
                .data(new Any.Builder().value(ByteString.of(SubmarineFavoriteVideoBlockInfo.ADAPTER.encode(favoritePoster4))).build())
                .mark_label_list_map(markMap)
                .build());

        blockList.add(new Block.Builder()
                .block_type(BlockType.BLOCK_TYPE_SUBMARINE_FAVORITE_VIDEO_ITEM)
                .data(new Any.Builder().value(ByteString.of(SubmarineFavoriteVideoBlockInfo.ADAPTER.encode(favoritePoster4))).build())
                .mark_label_list_map(markMap)
                .build());

        // No block_style_type is set on these blocks, so only block_type and the section layout
        // distinguish them from the other methods' blocks.
        BlockList blocks = new BlockList.Builder().blocks(blockList).build();
        // This is the only method that uses BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL; the others
        // use TILE. The layout is passed as its int value.
        Section section = new Section.Builder()
                .section_id("2222")
                .section_type(SectionType.SECTION_TYPE_BLOCK_LIST)
                .section_layout_type(BlockListLayoutType.BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL.getValue())
                .block_list(blocks)
                .build();
        // One section in one module in one list: callers get a list of size 1 whose only module
        // holds all seven blocks.
        List<Section> sections = new ArrayList<>();
        sections.add(section);
        Module module = new Module.Builder().sections(sections).build();

        List<Module> moduleList = new ArrayList<>();
        moduleList.add(module);
        return moduleList;
    }

    /**
     * 获取沉浸式视频大图数据
     */
    public static List<Module> generateImmersiveVideoBoard() {

        // The immersive posters set image, title and sub_title but leave picture_ratio unset.
        Poster poster1 = new Poster.Builder()
                .image_url("https://www.pig66.com/uploadfile/2017/0509/20170509024118968.jpg")
                .title("大江大河")
                .sub_title("电影·2020新片 / 彭于晏 / 王彦霖 / 辛芷蕾 ")
                .build();

        Poster poster2 = new Poster.Builder()
                .image_url("https://img3.redocn.com/20100118/20100116_10929608e1f594e21405OEG9vSHPOCA7.jpg")
                .title("奔跑吧")
                .sub_title("邓超 彭于晏 王思聪 华晨宇")
                .build();

        Poster poster3 = new Poster.Builder()
                .image_url("https://hbimg.b0.upaiyun.com/d95e8a68da93b9c9672afef45592d2414e8589e063c61-88gQU6_fw658")
                .title("吐槽大会")
                .sub_title("吐槽大会众星云集 开创吐槽新世界")
                .build();

        Poster poster4 = new Poster.Builder()
                .image_url("https://hbimg.b0.upaiyun.com/946f04a00c86e55dcfa878c1dea923d7cf1813f02fe1f-T8ZFQZ_fw658")
                .title("奇葩说")
                .sub_title("奇葩说东北人英语开杠 笑个不停")
                .build();

        // Each base info has vid and cid set to empty strings, so the boards carry video item data
        // with no video identifiers.
        VideoItemBaseInfo videoItemBaseInfo1 = new VideoItemBaseInfo.Builder().vid("")
                .cid("").build();
        VideoItemBaseInfo videoItemBaseInfo2 = new VideoItemBaseInfo.Builder().vid("")
                .cid("").build();
        VideoItemBaseInfo videoItemBaseInfo3 = new VideoItemBaseInfo.Builder().vid("")
                .cid("").build();
        VideoItemBaseInfo videoItemBaseInfo4 = new VideoItemBaseInfo.Builder().vid("")
                .cid("").build();

        // Each VideoItemData wraps only its base info, matched by index.
        VideoItemData videoItemData1 = new VideoItemData.Builder().base_info(videoItemBaseInfo1)
                .build();
        VideoItemData videoItemData2 = new VideoItemData.Builder().base_info(videoItemBaseInfo2)
                .build();
        VideoItemData videoItemData3 = new VideoItemData.Builder().base_info(videoItemBaseInfo3)
                .build();
        VideoItemData videoItemData4 = new VideoItemData.Builder().base_info(videoItemBaseInfo4)
                .build();

        // Each VideoBoard pairs a poster with the video item data of the same index, one to one.
        VideoBoard videoBoard1 = new VideoBoard.Builder().poster(poster1).video_item_data(videoItemData1).build();
        VideoBoard videoBoard2 = new VideoBoard.Builder().poster(poster2).video_item_data(videoItemData2).build();
        VideoBoard videoBoard3 = new VideoBoard.Builder().poster(poster3).video_item_data(videoItemData3).build();
        VideoBoard videoBoard4 = new VideoBoard.Builder().poster(poster4).video_item_data(videoItemData4).build();

        // All four immersive boards use start_time 10L, so only the wrapped board differs between
        // them.
        SubmarineImmersiveVideoBoard immersiveVideoBoard1 = new SubmarineImmersiveVideoBoard.Builder()
                .video_board(videoBoard1)
                .start_time(10L)
                .build();
        SubmarineImmersiveVideoBoard immersiveVideoBoard2 = new SubmarineImmersiveVideoBoard.Builder()
                .video_board(videoBoard2)
                .start_time(10L)
                .build();
        SubmarineImmersiveVideoBoard immersiveVideoBoard3 = new SubmarineImmersiveVideoBoard.Builder()
                .video_board(videoBoard3)
                .start_time(10L)
                .build();
        SubmarineImmersiveVideoBoard immersiveVideoBoard4 = new SubmarineImmersiveVideoBoard.Builder()
                .video_board(videoBoard4)
                .start_time(10L)
                .build();
        // Encoding with SubmarineImmersiveVideoBoard.ADAPTER puts the whole nested poster and
        // video data inside each Any as bytes.
        Any any1 = new Any.Builder().value(ByteString.of(SubmarineImmersiveVideoBoard.ADAPTER.encode(immersiveVideoBoard1))).build();
        Any any2 = new Any.Builder().value(ByteString.of(SubmarineImmersiveVideoBoard.ADAPTER.encode(immersiveVideoBoard2))).build();
        Any any3 = new Any.Builder().value(ByteString.of(SubmarineImmersiveVideoBoard.ADAPTER.encode(immersiveVideoBoard3))).build();
        Any any4 = new Any.Builder().value(ByteString.of(SubmarineImmersiveVideoBoard.ADAPTER.encode(immersiveVideoBoard4))).build();

        // These blocks set neither block_style_type nor mark_label_list_map, unlike the favorite
        // and poster blocks.
        Block block1 = new Block.Builder().block_type(BlockType.BLOCK_TYPE_SUBMARINE_IMMERSIVE_VIDEO_ITEM).data(any1).build();
        Block block2 = new Block.Builder().block_type(BlockType.BLOCK_TYPE_SUBMARINE_IMMERSIVE_VIDEO_ITEM).data(any2).build();
        Block block3 = new Block.Builder().block_type(BlockType.BLOCK_TYPE_SUBMARINE_IMMERSIVE_VIDEO_ITEM).data(any3).build();
        Block block4 = new Block.Builder().block_type(BlockType.BLOCK_TYPE_SUBMARINE_IMMERSIVE_VIDEO_ITEM).data(any4).build();

        // List order, and so display order within the section, runs from board 1 to board 4.
        List<Block> blockList = new ArrayList<>();
        blockList.add(block1);
        blockList.add(block2);
        blockList.add(block3);
        blockList.add(block4);

        BlockList blocks = new BlockList.Builder().blocks(blockList).build();

        // Uses the tile layout and the same section id "2222" as every other method, so the id
        // does not tell these sections apart.
        Section section = new Section.Builder()
                .section_id("2222")
                .section_type(SectionType.SECTION_TYPE_BLOCK_LIST)
                .section_layout_type(BlockListLayoutType.BLOCK_LIST_LAYOUT_TYPE_TILE.getValue())
                .block_list(blocks)
                .build();
        List<Section> sections = new ArrayList<>();
        sections.add(section);
        Module module = new Module.Builder().sections(sections).build();

        // Returns one module with one tile section of four immersive blocks.
        List<Module> moduleList = new ArrayList<>();
        moduleList.add(module);
        return moduleList;
    }

    /**
     * 获取竖版海报数据
     */
    public static List<Module> generateVerticalPoster() {
        // The first poster has its own image, and the other three share one image URL.
        Poster poster1 = new Poster.Builder()
                .image_url("https://pic.616pic.com/bg_w1180/00/00/36/DGMTvkjjCZ.jpg!/fw/880")
                .title("光荣时代")
                .sub_title("观看至第29集")
                .build();

        Poster poster2 = new Poster.Builder()
                .image_url("https://wx3.sinaimg.cn/large/006pnshIly1fubr0j9k4aj31kw2t5u11.jpg")
                .title("莫斯科行动")
                .sub_title("剧版麦加谍战大…")
                .build();

        Poster poster3 = new Poster.Builder()
                .image_url("https://wx3.sinaimg.cn/large/006pnshIly1fubr0j9k4aj31kw2t5u11.jpg")
                .title("反骗天下")
                .sub_title("离奇骗保高能反转")
                .build();

        Poster poster4 = new Poster.Builder()
                .image_url("https://wx3.sinaimg.cn/large/006pnshIly1fubr0j9k4aj31kw2t5u11.jpg")
                .title("大江大河2")
                .sub_title("王凯·杨烁·董子健")
                .build();

        // Only key 0 is filled, and it holds the whole label list, so each block gets all four
        // corner labels under that single key.
        Map<Integer, MarkLabelList> markMap = new HashMap<>();
        // Each call to generateMarkLabelList builds a new list, so this map and the one in
        // generatePosterLeftPic hold separate label objects.
        MarkLabelList markLabelList1 = generateMarkLabelList();
        markMap.put(0, markLabelList1);

        List<Block> blockList = new ArrayList<>();
        // Here the Poster itself is the encoded payload, with no wrapper message; the block type
        // is POSTER and the style is VERTICAL_PIC_TILE, passed as an int.
        Block block1 = new Block.Builder()
                .block_type(BlockType.BLOCK_TYPE_POSTER)
                .data(new Any.Builder().value(ByteString.of(Poster.ADAPTER.encode(poster1))).build())
                .block_style_type(PosterBlockStyleType.POSTER_BLOCK_STYLE_TYPE_VERTICAL_PIC_TILE.getValue())
                .mark_label_list_map(markMap)
                .build();

        // All four blocks receive the same markMap instance, with the same single entry under key
        // 0.
        Block block2 = new Block.Builder()
                .block_type(BlockType.BLOCK_TYPE_POSTER)
                .data(new Any.Builder().value(ByteString.of(Poster.ADAPTER.encode(poster2))).build())
                .block_style_type(PosterBlockStyleType.POSTER_BLOCK_STYLE_TYPE_VERTICAL_PIC_TILE.getValue())
                .mark_label_list_map(markMap)
                .build();

        Block block3 = new Block.Builder()
                .block_type(BlockType.BLOCK_TYPE_POSTER)
                .data(new Any.Builder().value(ByteString.of(Poster.ADAPTER.encode(poster3))).build())
                .block_style_type(PosterBlockStyleType.POSTER_BLOCK_STYLE_TYPE_VERTICAL_PIC_TILE.getValue())
                .mark_label_list_map(markMap)
                .build();

        Block block4 = new Block.Builder()
                .block_type(BlockType.BLOCK_TYPE_POSTER)
                .data(new Any.Builder().value(ByteString.of(Poster.ADAPTER.encode(poster4))).build())
                .block_style_type(PosterBlockStyleType.POSTER_BLOCK_STYLE_TYPE_VERTICAL_PIC_TILE.getValue())
                .mark_label_list_map(markMap)
                .build();

        // Blocks are appended only after all four are built, in poster order 1 to 4.
        blockList.add(block1);
        blockList.add(block2);
        blockList.add(block3);
        blockList.add(block4);

        BlockList blocks = new BlockList.Builder().blocks(blockList).build();

        // Tile layout, the same one the immersive and left-picture methods use.
        Section section = new Section.Builder()
                .section_id("2222")
                .section_type(SectionType.SECTION_TYPE_BLOCK_LIST)
                .section_layout_type(BlockListLayoutType.BLOCK_LIST_LAYOUT_TYPE_TILE.getValue())
                .block_list(blocks)
                .build();
        List<Section> sections = new ArrayList<>();
        sections.add(section);
        Module module = new Module.Builder().sections(sections).build();

        // Returns one module holding one section of four vertical poster blocks.
        List<Module> moduleList = new ArrayList<>();
        moduleList.add(module);
        return moduleList;
    }

    /**
     * Builds one poster with a fixed image, title and sub_title and no picture_ratio; build()
     * returns a new Poster on every call, never null, which is what the annotation promises.
     */
    @NonNull
    private static Poster generatePoster() {
        return new Poster.Builder()
                .image_url("https://www.pig66.com/uploadfile/2017/0509/20170509024118968.jpg")
                .title("演员请就位")
                .sub_title("韩寒沈腾联手")
                .build();
    }

    /**
     * 获取左图海报数据
     */
    public static List<Module> generatePosterLeftPic() {
        // Posters, labels, section id and layout repeat generateVerticalPoster field for field;
        // the only difference is POSTER_BLOCK_STYLE_TYPE_LEFT_PIC_TILE on each block, so the two
        // results differ in block style alone.
        Poster poster1 = new Poster.Builder()
                .image_url("https://pic.616pic.com/bg_w1180/00/00/36/DGMTvkjjCZ.jpg!/fw/880")
                .title("光荣时代")
                .sub_title("观看至第29集")
                .build();

        Poster poster2 = new Poster.Builder()
                .image_url("https://wx3.sinaimg.cn/large/006pnshIly1fubr0j9k4aj31kw2t5u11.jpg")
                .title("莫斯科行动")
                .sub_title("剧版麦加谍战大…")
                .build();

        Poster poster3 = new Poster.Builder()
                .image_url("https://wx3.sinaimg.cn/large/006pnshIly1fubr0j9k4aj31kw2t5u11.jpg")
                .title("反骗天下")
                .sub_title("离奇骗保高能反转")
                .build();

        Poster poster4 = new Poster.Builder()
                .image_url("https://wx3.sinaimg.cn/large/006pnshIly1fubr0j9k4aj31kw2t5u11.jpg")
                .title("大江大河2")
                .sub_title("王凯·杨烁·董子健")
                .build();

        // Same single entry under key 0 as in the vertical method, built from a fresh call to
        // generateMarkLabelList.
        Map<Integer, MarkLabelList> markMap = new HashMap<>();
        MarkLabelList markLabelList1 = generateMarkLabelList();
        markMap.put(0, markLabelList1);

        List<Block> blockList = new ArrayList<>();
        // The left-picture style value is the only field in this block that differs from the
        // matching block in generateVerticalPoster.
        Block block1 = new Block.Builder()
                .block_type(BlockType.BLOCK_TYPE_POSTER)
                .data(new Any.Builder().value(ByteString.of(Poster.ADAPTER.encode(poster1))).build())
                .block_style_type(PosterBlockStyleType.POSTER_BLOCK_STYLE_TYPE_LEFT_PIC_TILE.getValue())
                .mark_label_list_map(markMap)
                .build();

        Block block2 = new Block.Builder()
                .block_type(BlockType.BLOCK_TYPE_POSTER)
                .data(new Any.Builder().value(ByteString.of(Poster.ADAPTER.encode(poster2))).build())
                .block_style_type(PosterBlockStyleType.POSTER_BLOCK_STYLE_TYPE_LEFT_PIC_TILE.getValue())
                .mark_label_list_map(markMap)
                .build();

        Block block3 = new Block.Builder()
                .block_type(BlockType.BLOCK_TYPE_POSTER)
                .data(new Any.Builder().value(ByteString.of(Poster.ADAPTER.encode(poster3))).build())
                .block_style_type(PosterBlockStyleType.POSTER_BLOCK_STYLE_TYPE_LEFT_PIC_TILE.getValue())
                .mark_label_list_map(markMap)
                .build();

        Block block4 = new Block.Builder()
                .block_type(BlockType.BLOCK_TYPE_POSTER)
                .data(new Any.Builder().value(ByteString.of(Poster.ADAPTER.encode(poster4))).build())
                .block_style_type(PosterBlockStyleType.POSTER_BLOCK_STYLE_TYPE_LEFT_PIC_TILE.getValue())
                .mark_label_list_map(markMap)
                .build();

        // Blocks are added in poster order 1 to 4, matching the vertical method.
        blockList.add(block1);
        blockList.add(block2);
        blockList.add(block3);
        blockList.add(block4);

        BlockList blocks = new BlockList.Builder().blocks(blockList).build();

        // Tile layout, the same as in the vertical method.
        Section section = new Section.Builder()
                .section_id("2222")
                .section_type(SectionType.SECTION_TYPE_BLOCK_LIST)
                .section_layout_type(BlockListLayoutType.BLOCK_LIST_LAYOUT_TYPE_TILE.getValue())
                .block_list(blocks)
                .build();
        List<Section> sections = new ArrayList<>();
        sections.add(section);
        Module module = new Module.Builder().sections(sections).build();

        // Returns one module with one section of four left-picture poster blocks.
        List<Module> moduleList = new ArrayList<>();
        moduleList.add(module);
        return moduleList;
    }

}
