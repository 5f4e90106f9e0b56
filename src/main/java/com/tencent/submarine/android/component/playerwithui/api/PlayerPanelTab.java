/*
 * Reads the toggle_panel_quarter_screen switch on the first call, then returns that cached answer
 * on every later call.
 */
package com.tencent.submarine.android.component.playerwithui.api;

import com.tencent.submarine.business.tab.manager.TabManagerHelper;

public class PlayerPanelTab {

    private static Boolean isQuarterPanel = null;

    public static boolean isQuarterPlayerPanel() {
        if (isQuarterPanel == null) {
            isQuarterPanel = TabManagerHelper.isToggleOn("toggle_panel_quarter_screen");
        }
        return isQuarterPanel;
    }

}
