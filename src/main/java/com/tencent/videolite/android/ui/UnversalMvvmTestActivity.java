/*
 * A test screen that renders hard-coded feed data through the MVVM cell pipeline. Two builder
 * methods assemble Module objects: one holds a rich-title block, the other holds four poster
 * blocks, and each block's payload is encoded to bytes and wrapped in an Any. initTitleBar builds
 * and parses these modules on a worker thread, using FeedsParser and the adapter's context. It
 * then posts the result to the main thread, which puts it into the ModuleDataProvider that the
 * CellAdapter reads.
 */
package com.tencent.videolite.android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.activity.TitleBarActivity;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.component.mvvm.CellAdapter;
import com.tencent.videolite.android.component.mvvm.module.ModuleDataProvider;
import com.tencent.videolite.android.datamodel.Block;
import com.tencent.videolite.android.datamodel.BlockList;
import com.tencent.videolite.android.datamodel.BlockListLayoutType;
import com.tencent.videolite.android.datamodel.BlockType;
import com.tencent.videolite.android.datamodel.Module;
import com.tencent.videolite.android.datamodel.Poster;
import com.tencent.videolite.android.datamodel.PosterBlockStyleType;
import com.tencent.videolite.android.datamodel.RichTitle;
import com.tencent.videolite.android.datamodel.RichTitleBlockStyleType;
import com.tencent.videolite.android.datamodel.Section;
import com.tencent.videolite.android.datamodel.SectionType;
import com.tencent.videolite.android.datamodel.Title;
import com.tencent.videolite.android.mvvm.parser.impl.FeedsParser;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

public class UnversalMvvmTestActivity extends TitleBarActivity {

    protected ImpressionRecyclerView recyclerView;

    private CellAdapter adapter;

    /**
     * dataModel is shared: the adapter reads from it, and the main-thread runnable in initTitleBar
     * fills it.
     */
    private ModuleDataProvider dataModel = new ModuleDataProvider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupAdapter must run before initTitleBar because the worker thread reads
        // adapter.getAdapterContext().
        bindViews();
        setupAdapter();
        initTitleBar();
    }

    private void bindViews() {
        // R.id.u9 in layout ex must be an ImpressionRecyclerView, since the generic findViewById
        // result is assigned to that type.
        recyclerView = findViewById(R.id.u9);
    }

    private void setupAdapter() {
        // The list is the support-library RecyclerView, as in CommonFeedFragment: the modules
        // stack vertically. The adapter binds dataModel, so a single setModules feeds the items.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The adapter is created on the RecyclerView before being attached to it.
        adapter = new CellAdapter(recyclerView);
        adapter.setProvider(dataModel);
        recyclerView.setAdapter(adapter);
    }

    public void initTitleBar() {

        // Module building and parsing run on a new thread. Only the handover to dataModel and the
        // adapter happens on the main looper.
        Thread th = new Thread() {
            @Override
            public void run() {
                super.run();
                List<Module> content = inflateContent();

                // FeedsParser turns the modules into the list the provider receives, using the
                // adapter's context. The raw List type is passed on unchanged.
                List logical = FeedsParser.parseModules(content, adapter.getAdapterContext());

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // dataModel is filled before notifyDataSetChanged so that the notify sees
                        // the new modules. The adapter is attached again before the notify.
                        dataModel.setModules(logical);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                });

            }
        };
        th.start();
    }

    /**
     * The title module is added first and the poster module second, in that order in the returned
     * list.
     */
    public static List<Module> inflateContent() {
        List<Module> modules = new ArrayList<>();

        modules.addAll(buildTitleModule());
        modules.addAll(buildPosterModule());
        return modules;
    }

    /**
     * Returns one module with one SINGLE_BLOCK section, which contains a single
     * BLOCK_TYPE_RICH_TITLE block.
     */
    public static List<Module> buildTitleModule() {
        List<Module> modules = new ArrayList<>();

        Title title = new Title.TitleBuilder().setTitle("主标题111")
                .setSubTitle("副标题2222")
                .buildMessage();

        String leftImage = "https://c-ssl.duitang.com/uploads/item/201805/18/20180518223952_ihC5B.thumb.700_0.jpeg";
        String rightImage = "https://c-ssl.duitang.com/uploads/item/201805/18/20180518223952_ihC5B.thumb.700_0.jpeg";

        RichTitle richTitle = new RichTitle.RichTitleBuilder()
                .setTitle(title)
                .setLeftImage(leftImage)
                .setRightImage(rightImage)
                .create();

        //构建Block
        List<Block> blocks = new ArrayList<>();

        // The block data is the RichTitle encoded with its ADAPTER and wrapped as bytes in an Any.
        // The block type set alongside names what those bytes hold.
        Any any = new Any.AnyBuilder()
                .setValue(ByteString.of(RichTitle.ADAPTER.encode(richTitle)))
                .buildAny();

        blocks.add(new Block.BlockBuilder()
                .setBlockType(BlockType.BLOCK_TYPE_RICH_TITLE)
                .setData(any)
                .setBlockStyleType(RichTitleBlockStyleType.Rich_TITLE_BLOCK_STYLE_TYPE_ALL.getValue())
                .buildBlock());

        //构建BlockList
        BlockList blockList = new BlockList.BlockListBuilder()
                .setBlocks(blocks)
                .buildBlockList();
        // This section links the one-block list to the SINGLE_BLOCK section type. It sets no
        // layout type, unlike the poster section.
        Section section = new Section.SectionBuilder()
                .setSectionId("22933")
                .setSectionType(SectionType.SECTION_TYPE_SINGLE_BLOCK)
                .setBlockList(blockList)
                .buildSection();

        List<Section> list = new ArrayList<>();
        list.add(section);

        Module module = new Module.ModuleBuilder()
                .setSections(list)
                .buildModule();
        modules.add(module);
        return modules;
    }

    /**
     * Returns one module whose BLOCK_LIST section holds four poster blocks. They share one image
     * URL and have titles ending 111 to 444.
     */
    public static List<Module> buildPosterModule() {

        List<Module> modules = new ArrayList<>();

        Poster poster1 = new Poster.Builder()
                .setImageUrl("https://c-ssl.duitang.com/uploads/item/201805/18/20180518223952_ihC5B.thumb.700_0.jpeg")
                .setTitle("主标题111")
                .buildPoster();

        Poster poster2 = new Poster.Builder()
                .setImageUrl("https://c-ssl.duitang.com/uploads/item/201805/18/20180518223952_ihC5B.thumb.700_0.jpeg")
                .setTitle("主标题222")
                .buildPoster();

        Poster poster3 = new Poster.Builder()
                .setImageUrl("https://c-ssl.duitang.com/uploads/item/201805/18/20180518223952_ihC5B.thumb.700_0.jpeg")
                .setTitle("主标题333")
                .buildPoster();

        Poster poster4 = new Poster.Builder()
                .setImageUrl("https://c-ssl.duitang.com/uploads/item/201805/18/20180518223952_ihC5B.thumb.700_0.jpeg")
                .setTitle("主标题444")
                .buildPoster();

        //构建Block
        List<Block> blocks = new ArrayList<>();

        // Each poster is encoded and wrapped the same way as the rich title, and every block uses
        // the TOP_PIC style value.
        Any any1 = new Any.AnyBuilder()
                .setValue(ByteString.of(Poster.ADAPTER.encode(poster1)))
                .buildAny();

        blocks.add(new Block.BlockBuilder()
                .setBlockType(BlockType.BLOCK_TYPE_POSTER)
                .setData(any1)
                .setBlockStyleType(PosterBlockStyleType.POSTER_BLOCK_STYLE_TYPE_TOP_PIC.getValue())
                .buildBlock());

        Any any2 = new Any.AnyBuilder()
                .setValue(ByteString.of(Poster.ADAPTER.encode(poster2)))
                .buildAny();

        blocks.add(new Block.BlockBuilder()
                .setBlockType(BlockType.BLOCK_TYPE_POSTER)
                .setData(any2)
                .setBlockStyleType(PosterBlockStyleType.POSTER_BLOCK_STYLE_TYPE_TOP_PIC.getValue())
                .buildBlock());

        Any any3 = new Any.AnyBuilder()
                .setValue(ByteString.of(Poster.ADAPTER.encode(poster3)))
                .buildAny();

        blocks.add(new Block.BlockBuilder()
                .setBlockType(BlockType.BLOCK_TYPE_POSTER)
                .setData(any3)
                .setBlockStyleType(PosterBlockStyleType.POSTER_BLOCK_STYLE_TYPE_TOP_PIC.getValue())
                .buildBlock());

        Any any4 = new Any.AnyBuilder()
                .setValue(ByteString.of(Poster.ADAPTER.encode(poster4)))
                .buildAny();

        blocks.add(new Block.BlockBuilder()
                .setBlockType(BlockType.BLOCK_TYPE_POSTER)
                .setData(any4)
                .setBlockStyleType(PosterBlockStyleType.POSTER_BLOCK_STYLE_TYPE_TOP_PIC.getValue())
                .buildBlock());

        //构建BlockList
        BlockList blockList = new BlockList.BlockListBuilder()
                .setBlocks(blocks)
                .buildBlockList();
        // This section also sets a layout type, BLOCK_LIST_LAYOUT_TYPE_TILE, which is passed as
        // its int value.
        Section section = new Section.SectionBuilder()
                .setSectionId("12345")
                .setSectionType(SectionType.SECTION_TYPE_BLOCK_LIST)
                .setSectionLayoutType(BlockListLayoutType.BLOCK_LIST_LAYOUT_TYPE_TILE.getValue())
                .setBlockList(blockList)
                .buildSection();

        List<Section> list = new ArrayList<>();
        list.add(section);

        Module module = new Module.ModuleBuilder()
                .setSections(list)
                .buildModule();
        modules.add(module);
        return modules;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "unversal 卡片测试测试";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ex;
    }

}
