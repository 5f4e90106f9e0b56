/*
 * Builds three fixed page responses in memory, each a list of top-level cards whose content is
 * carried in string maps. The first method returns two flat video cards, and the other two return
 * a single parent card whose children sit in a CardList under the key "list". The search mock also
 * marks the response as having a next page. The methods are static and share no state; each call
 * builds new objects, so they can be called in any order and callers may change what they get back
 * without affecting later calls.
 */
package com.tencent.submarine.vectorlayout.test;

import com.tencent.qqlive.protocol.pb.VLPageResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import trpc.vector_layout.page_view.Card;
import trpc.vector_layout.page_view.CardList;
import trpc.vector_layout.page_view.Operation;
import trpc.vector_layout.page_view.ReportInfo;

/**
 * Holds only static factory methods and no fields, so it never needs an instance.
 */
public class MockVLData {

    /**
     * Returns a response with two top-level cards that carry params only, with no operations,
     * report infos or children. Both cards use the id "36_1d910" and the type "youtubeVideo", so
     * anything that keys cards by id will see them as the same card.
     */
    public static VLPageResponse mockVLPageResponse() {

        // Cards appear in the response in the order they are added here.
        List<Card> cards = new ArrayList<>();

        cards.add(new Card.Builder()
                .setId("36_1d910")
                .setType("youtubeVideo")
                .setParams(new HashMap<String, String>() {{
                    put("imgUrl", "http://puui.qpic.cn/qqvideo_ori/0/a3279djejy9_720_1280/0");
                    put("avatar", "https://vpic.cms.qq.com/nj_vpic/2611380335/1622692178825699836");
                    put("rBottomMarkLabel", "01:30");
                    put("vid", "a3279djejy9");
                    put("praiseNum", "282");
                    put("title", "我大概就是真正的靠脸吃饭吧，瞅瞅这大脸盘子！");
                    put("lBottomMarkLabel", "5.4万次播放");
                    put("commentNum", "6");
                    put("isPraised", "0");
                    put("subTitle", "晴天小鱼");
                }})
                .build());


        // Differs from the first card only in its param values; the keys, id and type are the
        // same.
        cards.add(new Card.Builder()
                .setId("36_1d910")
                .setType("youtubeVideo")
                .setParams(new HashMap<String, String>() {{
                    put("imgUrl", "http://puui.qpic.cn/qqvideo_ori/0/u3276g2o611_720_1280/0");
                    put("avatar", "https://image.video.qpic.cn/10010_788b7d-6_228854819_1617275173248640");
                    put("rBottomMarkLabel", "00:26");
                    put("vid", "u3276g2o611");
                    put("praiseNum", "363");
                    put("title", "峡谷还是要靠我来守护");
                    put("lBottomMarkLabel", "5.2万次播放");
                    put("commentNum", "6");
                    put("isPraised", "0");
                    put("subTitle", "橙子不加糖");
                }})
                .build());

        // Only the card list is set here, unlike the search mock, which also sets has_next_page.
        return new VLPageResponse.Builder()
                .CardList(cards)
                .build();
    }

    /**
     * Returns a two-level tree: one top-level card whose only content is a child CardList holding
     * two user cards.
     */
    public static VLPageResponse mockUserListPageResponse() {
        // card1 and card2 share the id "mzc00200rhdx54p" and differ only in their avatar and title
        // params.
        Card card1 = new Card.Builder()
                .setId("mzc00200rhdx54p")
                .setType("user_list")
                .setParams(new HashMap<String, String>() {{
                    put("avatar", "https://puui.qpic.cn/tv/0/1235667384_160160/0");
                    put("title", "盟可睐大秀");
                }})
                .setReportInfos(new HashMap<String, ReportInfo>() {{
                    put("poster", new ReportInfo("poster", new HashMap<>()));
                    put("container", new ReportInfo("container", new HashMap<>()));
                    put("user_avatar", new ReportInfo("user_avatar", new HashMap<>()));
                    put("user_name", new ReportInfo("user_name", new HashMap<>()));
                }})
                .build();

        Card card2 = new Card.Builder()
                .setId("mzc00200rhdx54p")
                .setType("user_list")
                .setParams(new HashMap<String, String>() {{
                    put("avatar", "https://puui.qpic.cn/tv/0/1221899763_160160/0");
                    put("title", "品牌");
                }})
                .setReportInfos(new HashMap<String, ReportInfo>() {{
                    // Same four report keys as card1, so both children report the same element
                    // names.
                    put("poster", new ReportInfo("poster", new HashMap<>()));
                    put("container", new ReportInfo("container", new HashMap<>()));
                    put("user_avatar", new ReportInfo("user_avatar", new HashMap<>()));
                    put("user_name", new ReportInfo("user_name", new HashMap<>()));
                }})
                .build();
        // The child order in the CardList follows the order of these adds.
        ArrayList<Card> cardList = new ArrayList<>();
        cardList.add(card1);
        cardList.add(card2);
        CardList list = new CardList.Builder().setCards(cardList).build();

        // The parent card sets no params; its content is only the children map. The local list is
        // read inside the anonymous map, so it must stay effectively final or the code will not
        // compile.
        Card userCard = new Card.Builder()
                .setId("37_1c363")
                .setType("user_list")
                .setChildrenList(new HashMap<String, CardList>() {{
                    put("list", list);
                }})
                .build();
        // The response holds just this one top-level card.
        List<Card> cards = new ArrayList<>();
        cards.add(userCard);

        return new VLPageResponse.Builder().CardList(cards).build();
    }

    /**
     * Returns one "searchResultPosterList" card that wraps four "list" poster cards, and flags the
     * response as having a next page.
     */
    public static VLPageResponse mockSearchResultVLPageResponse() {
        // Poster cards are gathered here first and wrapped in a CardList only at the end.
        List<Card> searchResultPosterList = new ArrayList<>();
        searchResultPosterList.add(new Card.Builder()
                .setId("jvhuaf93hh858fs")
                .setOperations(new HashMap<String, Operation>() {{
                    put("wholeClick", new Operation.OperationBuilder().setParams(new HashMap<String, String>() {{
                        put("url", "submarine://com.tencent.submarine/Play?cid=jvhuaf93hh858fs" +
                                "&feeds_play_source=search" +
                                "&lid=" +
                                "&startTime=0" +
                                "&subtitle=%25E5%258E%2586%25E5%258F%25B2%25E5%25B7%25A8%25E4%25BD%259C%25E4%25B8%2589%25E5%259B%25BD%25E6%25BC%2594%25E4%25B9%2589" +
                                "&title=%25E4%25B8%2589%25E5%259B%25BD%25E6%25BC%2594%25E4%25B9%2589" +
                                "&vid=");
                    }}).build());
                }})
                .setParams(new HashMap<String, String>() {{
                    // Only this first poster sets isRecommend; the other three leave the key out.
                    // All four set the same eight corner mark-label keys (four corners times image
                    // or text) to empty strings.
                    put("isRecommend", "true");
                    put("rBottomTextMarkLabel", "");
                    put("thirdTitle", "唐国强 孙彦军 鲍国安 李靖飞 陆树铭");
                    put("lTopImgMarkLabel", "");
                    put("lBottomImgMarkLabel", "");
                    put("lBottomTextMarkLabel", "");
                    put("rTopTextMarkLabel", "");
                    put("rTopImgMarkLabel", "");
                    put("imageUrl", "http://puui.qpic.cn/vcover_vt_pic/0/jvhuaf93hh858fst1465218193.jpg/0");
                    put("title", "三国演义");
                    put("lTopTextMarkLabel", "");
                    put("rBottomImgMarkLabel", "");
                    put("subTitle", "历史巨作三国演义");
                    // The cid and lid here differ from the cid in the wholeClick url, and vid and
                    // collectionId are empty.
                    put("cid", "i0013q1x4vg");
                    put("vid", "");
                    put("lid", "i0013qbx4vb");
                    put("collectionId", "");
                }})
                .setType("list")
                .setReportInfos(new HashMap<String, ReportInfo>() {{
                    put("report_infos", new ReportInfo.Builder().reportKey("container").reportParams(new HashMap<String, String>() {{
                        put("report_dict", "");
                        put("poster", "");
                    }}).build());
                }})
                .build());
        // The second poster follows the first card's pattern without isRecommend and without
        // report infos.
        searchResultPosterList.add(new Card.Builder()
                .setId("ceusrubximxm0g8")
                .setOperations(new HashMap<String, Operation>() {{
                    put("wholeClick", new Operation.OperationBuilder().setParams(new HashMap<String, String>() {{
                        put("url", "submarine://com.tencent.submarine/Play?cid=jvhuaf93hh858fs" +
                                "&feeds_play_source=search" +
                                "&lid=" +
                                "&startTime=0" +
                                "&subtitle=%25E5%258E%2586%25E5%258F%25B2%25E5%25B7%25A8%25E4%25BD%259C%25E4%25B8%2589%25E5%259B%25BD%25E6%25BC%2594%25E4%25B9%2589" +
                                "&title=%25E4%25B8%2589%25E5%259B%25BD%25E6%25BC%2594%25E4%25B9%2589" +
                                "&vid=");
                    }}).build());
                }})
                .setParams(new HashMap<String, String>() {{
                    put("rBottomTextMarkLabel", "");
                    put("thirdTitle", "陈建斌 陆毅 于和伟 于荣光 林心如");
                    put("lTopImgMarkLabel", "");
                    put("lBottomImgMarkLabel", "");
                    put("lBottomTextMarkLabel", "");
                    put("rTopTextMarkLabel", "");
                    put("rTopImgMarkLabel", "");
                    put("imageUrl", "http://puui.qpic.cn/vcover_vt_pic/0/ceusrubximxm0g81534834778/0");
                    put("title", "新三国");
                    put("lTopTextMarkLabel", "");
                    put("rBottomImgMarkLabel", "");
                    put("subTitle", "陈建斌倪大红陆毅乱世争霸");
                    put("cid", "i0013q1x4vb");
                    put("vid", "");
                    put("lid", "i0013qbx4vv");
                    put("collectionId", "");
                }})
                .setType("list")
                .build());
        // The third poster has the same shape as the second, with its own id, titles and cid/lid.
        searchResultPosterList.add(new Card.Builder()
                .setId("z689z0qfldrwo36")
                .setOperations(new HashMap<String, Operation>() {{
                    put("wholeClick", new Operation.OperationBuilder().setParams(new HashMap<String, String>() {{
                        put("url", "submarine://com.tencent.submarine/Play?cid=jvhuaf93hh858fs" +
                                "&feeds_play_source=search" +
                                "&lid=" +
                                "&startTime=0" +
                                "&subtitle=%25E5%258E%2586%25E5%258F%25B2%25E5%25B7%25A8%25E4%25BD%259C%25E4%25B8%2589%25E5%259B%25BD%25E6%25BC%2594%25E4%25B9%2589" +
                                "&title=%25E4%25B8%2589%25E5%259B%25BD%25E6%25BC%2594%25E4%25B9%2589" +
                                "&vid=");
                    }}).build());
                }})
                .setParams(new HashMap<String, String>() {{
                    put("rBottomTextMarkLabel", "");
                    put("thirdTitle", "陈建斌 于和伟 陆毅 林心如 于荣光");
                    put("lTopImgMarkLabel", "");
                    put("lBottomImgMarkLabel", "");
                    put("lBottomTextMarkLabel", "");
                    put("rTopTextMarkLabel", "");
                    put("rTopImgMarkLabel", "");
                    put("imageUrl", "http://puui.qpic.cn/vcover_vt_pic/0/z689z0qfldrwo361489982870/0");
                    put("title", "新三国[大电影版]");
                    put("lTopTextMarkLabel", "");
                    put("rBottomImgMarkLabel", "");
                    put("subTitle", "陈建斌陆毅主演精剪版");
                    put("cid", "i0013q1x4v5");
                    put("vid", "");
                    put("lid", "i0014qbx4vb");
                    put("collectionId", "");
                }})
                .setType("list")
                .build());
        // In the fourth poster, imageUrl repeats the first poster's image address, while its
        // titles, cid and lid are its own.
        searchResultPosterList.add(new Card.Builder()
                .setId("8n8ikp6kar0slgn")
                .setOperations(new HashMap<String, Operation>() {{
                    put("wholeClick", new Operation.OperationBuilder().setParams(new HashMap<String, String>() {{
                        put("url", "submarine://com.tencent.submarine/Play?cid=jvhuaf93hh858fs" +
                                "&feeds_play_source=search" +
                                "&lid=" +
                                "&startTime=0" +
                                "&subtitle=%25E5%258E%2586%25E5%258F%25B2%25E5%25B7%25A8%25E4%25BD%259C%25E4%25B8%2589%25E5%259B%25BD%25E6%25BC%2594%25E4%25B9%2589" +
                                "&title=%25E4%25B8%2589%25E5%259B%25BD%25E6%25BC%2594%25E4%25B9%2589" +
                                "&vid=");
                    }}).build());
                }})
                .setParams(new HashMap<String, String>() {{
                    put("rBottomTextMarkLabel", "");
                    put("thirdTitle", "经典三国！桃园三结义");
                    put("lTopImgMarkLabel", "");
                    put("lBottomImgMarkLabel", "");
                    put("lBottomTextMarkLabel", "");
                    put("rTopTextMarkLabel", "");
                    put("rTopImgMarkLabel", "");
                    put("imageUrl", "http://puui.qpic.cn/vcover_vt_pic/0/jvhuaf93hh858fst1465218193.jpg/0");
                    put("title", "关公");
                    put("lTopTextMarkLabel", "");
                    put("rBottomImgMarkLabel", "");
                    put("subTitle", "历史巨作经典三国演义");
                    put("cid", "i0013q1x4v4");
                    put("vid", "");
                    put("lid", "i0013qb14vb");
                    put("collectionId", "");
                }})
                .setType("list")
                .build());

        // Holds the single top-level wrapper card for the search result.
        List<Card> cards = new ArrayList<>();
        cards.add(new Card.Builder()
                .setId("114_1c4e6")
                .setType("searchResultPosterList")
                .setChildrenList(new HashMap<String, CardList>() {{
                    // The children key "list" is the same one the user-list mock uses for its
                    // nested cards.
                    put("list", new CardList.Builder().setCards(searchResultPosterList).build());
                }})
                .build());

        // Only this mock sets has_next_page, here to true; the other two leave it unset.
        return new VLPageResponse.Builder()
                .CardList(cards)
                .has_next_page(true)
                .build();
    }
}
