/*
 * Constructs a VerticalTabLayout in code with an attribute set that gives only tab_divider_height,
 * and finishes inflation by hand. It then gives the layout a two-tab adapter and checks that each
 * tab's layout height stays WRAP_CONTENT.
 */
package com.tencent.submarine.business.mvvm.verticaltablayout;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.verticaltablayout.adapter.TabAdapter;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VerticalTabLayoutTest {

    /** A layout that sets a divider height but no tab height keeps its tabs at wrap-content. */
    @Test
    public void dividerWithoutTabHeightKeepsTabsWrapContent() {
        VerticalTabLayout layout = new VerticalTabLayout(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.tab_divider_height, "6px").build());
        // onFinishInflate is called directly because a view built in code is never inflated, so
        // Android does not call it. It runs before the adapter is set.
        layout.onFinishInflate();
        layout.setTabAdapter(new TabAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public String getTitle(int position) {
                return "tab" + position;
            }

            @Override
            public String getSubTitle(int position) {
                return "";
            }

            @Override
            public Map getReportMap(int position) {
                return Collections.emptyMap();
            }
        });

        // The 6px divider height must not be taken as a tab height, so both tabs keep
        // WRAP_CONTENT.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, layout.getTabAt(0).getLayoutParams().height);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, layout.getTabAt(1).getLayoutParams().height);
    }
}
