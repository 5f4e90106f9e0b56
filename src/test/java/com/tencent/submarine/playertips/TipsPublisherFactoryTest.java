/*
 * Checks how TipsPublisherFactory.createTipsPublisher turns a tips item into a publisher.
 * favoriteItem builds a favorite-type item with priority 5, holding time 8 and one VV strategy.
 * The first test checks the publisher's class, fields and strategy list. The second test changes
 * one field at a time and expects null back each time.
 */
package com.tencent.submarine.playertips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.qqlive.protocol.pb.IntegerValue;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperationTipsItem;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperationTipsType;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTipsStrategyItem;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTipsStrategyType;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.playertips.publisher.BaseTipsPublisher;
import com.tencent.submarine.playertips.publisher.FavoriteTipsPublisher;
import com.tencent.submarine.playertips.publisher.TipsPublisherFactory;
import com.tencent.submarine.playertips.strategy.TipsStrategyVV;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TipsPublisherFactoryTest {

    private static SubmarineOperationTipsItem.Builder favoriteItem() {
        // The VV strategy carries an IntegerValue of 3, packed with PBParseUtils.makeAny, and
        // strategy_operation 2.
        SubmarineTipsStrategyItem vv = new SubmarineTipsStrategyItem.Builder()
                .strategy_type(SubmarineTipsStrategyType.TIPS_STRATEGY_TYPE_VV.getValue())
                .strategy_value(PBParseUtils.makeAny(IntegerValue.class, new IntegerValue.Builder().value(3).build()))
                .strategy_operation(2)
                .build();
        // Returns the builder rather than the built item, so a test can override one field before
        // calling build.
        return new SubmarineOperationTipsItem.Builder()
                .tips_type(SubmarineOperationTipsType.SUBMARINE_OPERATION_TIPS_TYPE_FAVORITE.getValue())
                .strategy_list(Collections.singletonList(vv))
                .priority(5)
                .holding_time(8L);
    }

    @Test
    public void favoriteItemGivesFavoritePublisherWithItsStrategies() {
        BaseTipsPublisher publisher = new TipsPublisherFactory().createTipsPublisher(favoriteItem().build());

        assertTrue(publisher instanceof FavoriteTipsPublisher);
        // The item's priority and holding_time show up as the publisher's priority and duration
        // fields.
        assertEquals(5, publisher.priority);
        assertEquals(8L, publisher.duration);
        // the VV strategy from the response, then the default strategy
        assertEquals(2, publisher.strategies.size());
        // The strategy from the item comes first in the list.
        assertTrue(publisher.strategies.get(0) instanceof TipsStrategyVV);
    }

    @Test
    public void itemWithoutStrategiesOrOfUnknownTypeGivesNoPublisher() {
        TipsPublisherFactory factory = new TipsPublisherFactory();
        // An empty strategy list alone is enough to get null, even with a known tips type.
        assertNull(factory.createTipsPublisher(favoriteItem().strategy_list(Collections.emptyList()).build()));
        // The explicit UNKNOWN type gives null as well.
        assertNull(factory.createTipsPublisher(favoriteItem().tips_type(
                SubmarineOperationTipsType.SUBMARINE_OPERATION_TIPS_TYPE_UNKNOWN.getValue()).build()));
        // a type that a newer server sends and this client does not know
        assertNull(factory.createTipsPublisher(favoriteItem().tips_type(3).build()));
    }
}
