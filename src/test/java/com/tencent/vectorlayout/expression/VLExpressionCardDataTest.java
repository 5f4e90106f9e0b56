/*
 * Parses mustache templates into expressions and evaluates them with a callback that resolves each
 * token name as a key path on card data and serves one helper method. Text that mixes literals and
 * expressions yields a string, while a template that is a single expression yields its typed
 * value.
 */
package com.tencent.vectorlayout.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.vectorlayout.data.data.VLDataSource;
import com.tencent.vectorlayout.data.input.VLJsonCardDataInfo;
import com.tencent.vectorlayout.data.keypath.VLKeyPath;
import com.tencent.vectorlayout.data.reactivity.VLReactivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A card template's mustache text evaluated against the card's data, the way a node binds it.
 */
@RunWith(RobolectricTestRunner.class)
public class VLExpressionCardDataTest {

    private static IGetTokenValueCallback dataCallback(final VLDataSource data) {
        return new IGetTokenValueCallback() {
            @Override
            public Object getTokenValue(String tokenName) {
                // Each token name, such as user.name or list[1].t, is handed to VLKeyPath as is,
                // so the expression and the data use one path syntax.
                return data.query(new VLKeyPath(tokenName));
            }

            @Override
            public Object invokeMethod(String methodName, List<Object> args) {
                // Only max is served, and any other method name returns null. Both arguments go
                // through ValueConverter.getInt, so count 4 and 9 give 9.
                return "max".equals(methodName) ? Math.max(ValueConverter.getInt(args.get(0)),
                        ValueConverter.getInt(args.get(1))) : null;
            }
        };
    }

    @Test
    public void mustacheTextIsEvaluatedOnCardData() {
        VLDataSource data = new VLDataSource(new VLReactivity(), new VLJsonCardDataInfo(
                "{\"user\":{\"name\":\"Ann\",\"vip\":true},\"list\":[{\"t\":\"a\"},{\"t\":\"b\"}],\"count\":4}"));
        IGetTokenValueCallback callback = dataCallback(data);

        Expression text = MustacheExpand.parseExpression(
                "Hi {{user.name}}: {{list[1].t}} {{count * 2 + 1}} {{user.vip ? 'vip' : 'guest'}} {{max(count, 9)}}");
        // Trace: user.name is Ann, list[1].t is b, 4 * 2 + 1 = 9, a true vip picks 'vip', and
        // max(4, 9) = 9.
        assertEquals("Hi Ann: b 9 vip 9", text.eval(callback));

        Expression single = MustacheExpand.parseExpression("{{count > 3 && !user.vip}}");
        // 4 > 3 is true but !true is false, so the && gives Boolean.FALSE as a value rather than
        // as text.
        assertEquals(Boolean.FALSE, single.eval(callback));
        assertFalse(single.isMutable());

        // A ternary can read other key paths on the next evaluation, so it is re-evaluated.
        assertTrue(MustacheExpand.parseExpression("{{user.vip ? list[0].t : count}}").isMutable());
    }
}
