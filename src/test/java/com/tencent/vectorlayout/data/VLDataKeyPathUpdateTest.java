/*
 * Builds a data source over JSON card data, binds an effect that reads one key path, and checks
 * which changes re-run it. One test writes the read path and an unrelated path. The other splices
 * an array past its end, so the index the effect reads gets filled.
 */
package com.tencent.vectorlayout.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.vectorlayout.data.data.VLDataSource;
import com.tencent.vectorlayout.data.input.VLJsonCardDataInfo;
import com.tencent.vectorlayout.data.keypath.VLKeyPath;
import com.tencent.vectorlayout.data.reactivity.VLEffect;
import com.tencent.vectorlayout.data.reactivity.VLJSONArray;
import com.tencent.vectorlayout.data.reactivity.VLReactivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Updating card data at a key path re-runs the effects that read that path.
 */
@RunWith(RobolectricTestRunner.class)
public class VLDataKeyPathUpdateTest {

    @Test
    public void keyPathUpdateReRunsBoundEffect() {
        VLReactivity reactivity = new VLReactivity();
        final VLDataSource data = new VLDataSource(reactivity,
                new VLJsonCardDataInfo("{\"list\":[{\"title\":\"old\"}],\"other\":1}"));
        final List<Object> applied = new ArrayList<>();
        // The effect runs queryValue once when it is created and hands the result to applyValue,
        // so applied starts with old. Later runs follow writes to what it read.
        VLEffect effect = reactivity.effect(new VLEffect.Closure() {
            @Override
            public Object queryValue() {
                // Bracket and quoted-key form, while the update below uses dot form for the same
                // slot. The effect fires only if both forms resolve to one path.
                return data.query(new VLKeyPath("list[0]['title']"));
            }

            @Override
            public void applyValue(Object value) {
                applied.add(value);
            }
        });

        // update returns true for a path that exists and was written.
        assertTrue(data.update(new VLKeyPath("list[0].title"), "new"));
        // The effect never read other, so this write adds nothing to applied.
        data.update(new VLKeyPath("other"), 2);

        assertEquals("new", data.query(new VLKeyPath("list[0].title")));
        assertEquals("[old, new]", applied.toString());
        // The reactivity holds effects weakly; this one stays referenced until here.
        assertTrue(effect != null);
    }

    @Test
    public void spliceFromPastTheEndAppendsAndReRunsBoundEffect() {
        // Each test builds its own reactivity and source, so effects from one test cannot fire in
        // the other.
        VLReactivity reactivity = new VLReactivity();
        final VLDataSource data = new VLDataSource(reactivity,
                new VLJsonCardDataInfo("{\"list\":[\"a\"]}"));
        final List<Object> applied = new ArrayList<>();
        VLEffect effect = reactivity.effect(new VLEffect.Closure() {
            @Override
            public Object queryValue() {
                // Index 1 does not exist yet, so the first run applies null.
                return data.query(new VLKeyPath("list[1]"));
            }

            @Override
            public void applyValue(Object value) {
                applied.add(value);
            }
        });

        // As in script, a start past the end appends the items.
        VLJSONArray list = (VLJSONArray) data.query(new VLKeyPath("list"));
        // Start 5 lies past the one-element array, so b lands at index 1. That is the slot the
        // effect reads, so the effect re-runs with b.
        list.splice(5, 0, new Object[] {"b"});

        assertEquals("[\"a\",\"b\"]", list.toString());
        assertEquals("[null, b]", applied.toString());
        assertTrue(effect != null);
    }
}
