/*
 * Checks that generated JCE structs survive encoding and decoding. roundTrip writes a struct to a
 * JceOutputStream and reads the bytes back into a fresh instance, with both streams set to UTF-8.
 * The tests cover nested structs, lists, maps, values outside the int and short ranges, and
 * doubles. They also cover a required tag missing from an empty stream, enum conversion lookups,
 * and a response whose list is written by hand, tag by tag. Each test builds its own objects, so
 * nothing is shared between tests.
 */
package com.tencent.qqlive.ona.protocol.jce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.qq.taf.jce.JceDecodeException;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JceStructRoundTripTest {

    /**
     * The caller's out instance is filled in and returned, so it must be a fresh,
     * default-constructed struct. Both streams get the same charset so that strings written as
     * UTF-8 are decoded as UTF-8; the non-ASCII firstLine depends on this.
     */
    private static <T extends JceStruct> T roundTrip(JceStruct in, T out) {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding("UTF-8");
        in.writeTo(os);
        JceInputStream is = new JceInputStream(os.toByteArray());
        is.setServerEncoding("UTF-8");
        out.readFrom(is);
        return out;
    }

    @Test
    public void posterWithNestedStructsListAndMapComesBackEqual() {
        Poster poster = new Poster();
        poster.firstLine = "第一行";
        poster.imageUrl = "http://img/" + new String(new char[300]).replace('\0', 'x');
        // 5,000,000,000 is above Integer.MAX_VALUE (2,147,483,647), so the long must survive
        // without being narrowed to int.
        poster.playCount = 5_000_000_000L;
        // A negative byte, 70,000 (above the short range) and -200 (below the byte range) each
        // test a different number width.
        poster.imageUiType = (byte) -3;
        poster.rating = 70_000;
        poster.adKey = -200;
        poster.pictureRatio = 1.75f;
        poster.notPlayAble = true;
        poster.action = new Action();
        poster.action.url = "txvideo://v.qq.com/Home";
        poster.action.preReadType = 2;
        poster.action.reportMap = new HashMap<>();
        poster.action.reportMap.put("k", "v");
        poster.action.extraReportKVs = new ArrayList<>();
        ExtraReportKV kv = new ExtraReportKV();
        kv.extraReportKey = "key";
        poster.action.extraReportKVs.add(kv);
        poster.markLabelList = new ArrayList<>();
        MarkLabel label = new MarkLabel();
        label.primeText = "VIP";
        label.position = 1;
        poster.markLabelList.add(label);
        poster.configstrs = new HashMap<>();
        poster.configstrs.put("a", "1");
        // The empty value checks that an empty string in a map is kept and not dropped.
        poster.configstrs.put("b", "");
        poster.posterExpansion = new PosterExpansion();
        poster.posterExpansion.operationType = 3;

        Poster back = roundTrip(poster, new Poster());

        assertEquals(poster.firstLine, back.firstLine);
        assertEquals(poster.imageUrl, back.imageUrl);
        assertEquals(poster.playCount, back.playCount);
        assertEquals(poster.imageUiType, back.imageUiType);
        assertEquals(poster.rating, back.rating);
        assertEquals(poster.adKey, back.adKey);
        assertEquals(poster.pictureRatio, back.pictureRatio, 0f);
        assertTrue(back.notPlayAble);
        assertEquals("txvideo://v.qq.com/Home", back.action.url);
        assertEquals(2, back.action.preReadType);
        assertEquals(poster.action.reportMap, back.action.reportMap);
        assertEquals("key", back.action.extraReportKVs.get(0).extraReportKey);
        assertEquals(1, back.markLabelList.size());
        assertEquals("VIP", back.markLabelList.get(0).primeText);
        assertEquals(1, back.markLabelList.get(0).position);
        assertEquals(poster.configstrs, back.configstrs);
        assertEquals(3, back.posterExpansion.operationType);
        // voteData was never set, so after decoding it must stay null and must not gain a default
        // instance.
        assertNull(back.voteData);
        // Re-encoding both structs must give identical bytes, which catches any field the asserts
        // above do not name.
        assertArrayEquals(poster.toByteArray("UTF-8"), back.toByteArray("UTF-8"));
    }

    @Test
    public void shortDoubleAndRequiredTags() {
        // 300 does not fit in a byte, so wUserStaus must keep its short value; dwAlpha is -1 to
        // check a negative value.
        DMGetUserCfgResponse cfg = new DMGetUserCfgResponse(0, (short) 300, 1, 2, 3, -1);
        DMGetUserCfgResponse cfgBack = roundTrip(cfg, new DMGetUserCfgResponse());
        assertEquals(300, cfgBack.wUserStaus);
        assertEquals(-1, cfgBack.dwAlpha);

        Coordinates coordinates = new Coordinates(1, 22.5f, 113.9f, 0.000123d);
        Coordinates coordinatesBack = roundTrip(coordinates, new Coordinates());
        // A delta of 0 demands that the double 0.000123 comes back exactly.
        assertEquals(0.000123d, coordinatesBack.accuracy, 0d);
        assertEquals(113.9f, coordinatesBack.longitude, 0f);

        // errCode (tag 0) is required: an empty stream must not decode.
        try {
            // No charset is set here because an empty stream holds no strings to decode.
            new DMGetUserCfgResponse().readFrom(new JceInputStream(new byte[0]));
            fail("missing required tag was accepted");
        } catch (JceDecodeException expected) {
            // The decode failure must carry a message, not just the exception type.
            assertFalse(expected.getMessage().isEmpty());
        }
    }

    @Test
    public void blacklistReplyKeepsUinBeyondIntRange() {
        // The reply is written field by field: tag 0 holds 1, tag 1 holds the uin 5,000,000,000
        // and tag 2 holds 0. readFrom must therefore read tag 1 as a long.
        JceOutputStream os = new JceOutputStream();
        os.write(1, 0);
        os.write(5_000_000_000L, 1);
        os.write(0, 2);
        AddOneBlacklistResponse back = new AddOneBlacklistResponse();
        back.readFrom(new JceInputStream(os.toByteArray()));
        assertEquals(5_000_000_000L, back.ddwUin);
    }

    @Test
    public void attentTimeConfigTypeConvertsOnFirstUse() {
        // convert is the first thing this test does with the enum, and assertSame demands the
        // existing constant.
        assertSame(AttentTimeConfigType.ATTENT_TIME_CONFIG_TYPE_WITH_EXPLICIT_TIME, AttentTimeConfigType.convert(1));
    }

    @Test
    public void bannerAnimationTypeConvertsOnFirstUse() {
        // The lookup here is by constant name, and it must return the same instance as the enum
        // constant.
        assertSame(BannerAnimationType.EnumBannerHighFlash, BannerAnimationType.convert("EnumBannerHighFlash"));
    }

    @Test
    public void fanTuanMyCommentListDecodesMyCommentItems() {
        FanTuanMyCommentItem item = new FanTuanMyCommentItem();
        item.fanTuanFeedCommentItem = new FanTuanFeedCommentItem();
        item.fanTuanFeedCommentItem.content = "mine";
        item.fanTuanFeedCommentItem.userInfo = new ActorInfo();
        item.targetContent = "target";
        ArrayList<FanTuanMyCommentItem> list = new ArrayList<>();
        list.add(item);
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding("UTF-8");
        // The response is assembled by hand: tag 0 holds 0 and tag 1 holds the list, so readFrom
        // must decode each list element as a FanTuanMyCommentItem.
        os.write(0, 0);
        os.write(list, 1);
        JceInputStream is = new JceInputStream(os.toByteArray());
        is.setServerEncoding("UTF-8");
        FanTuanMyCommentResponse back = new FanTuanMyCommentResponse();
        back.readFrom(is);
        // The element is read as Object and then cast; a ClassCastException at the asserts would
        // mean the list was decoded as another type.
        Object first = back.fanTuanMyCommentList.get(0);
        assertEquals("target", ((FanTuanMyCommentItem) first).targetContent);
        assertEquals("mine", ((FanTuanMyCommentItem) first).fanTuanFeedCommentItem.content);
    }
}
