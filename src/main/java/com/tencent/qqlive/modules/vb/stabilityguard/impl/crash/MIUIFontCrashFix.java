package com.tencent.qqlive.modules.vb.stabilityguard.impl.crash;

import com.tencent.qqlive.whitecrash.ExceptionProcessor;
import com.tencent.qqlive.whitecrash.ExceptionUtils;

/**
 * Claims the crashes that MIUI's own font code throws on the main thread. Off until init() is
 * called (StabilityGuardInitializer.initMIUIFontFix calls it on MIUI only); the main-thread crash
 * catcher then lets such a crash pass as handled.
 */
public class MIUIFontCrashFix extends ExceptionProcessor {
    private static final String MIUI_FONT_FRAME_PREFIX = "miui.util.font";
    private static final String MIUI_TYPEFACE_FRAME_PREFIX = "miui.util.TypefaceUtils";

    private static volatile boolean sEnabled = false;

    public static void init() {
        sEnabled = true;
    }

    @Override
    public boolean isProcessable(Throwable exception) {
        return sEnabled && (ExceptionUtils.isStackTraceMatchWithPrefix(exception, MIUI_FONT_FRAME_PREFIX)
                || ExceptionUtils.isStackTraceMatchWithPrefix(exception, MIUI_TYPEFACE_FRAME_PREFIX));
    }
}
