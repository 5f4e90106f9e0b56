package com.tencent.vectorlayout.vnutil.trace;

import android.os.Trace;

import com.tencent.vectorlayout.vnutil.VLEnvironment;

/**
 * Systrace sections around the engine's steps; written only in debug mode. Every beginSection
 * must be paired with an endSection on the same thread.
 */
public class VLSystrace {

    private static final int MAX_SECTION_NAME_LENGTH = 127;

    public static void beginSection(String name) {
        if (VLEnvironment.isDebug()) {
            String section = name == null ? "" : name;
            Trace.beginSection(section.length() > MAX_SECTION_NAME_LENGTH
                    ? section.substring(0, MAX_SECTION_NAME_LENGTH) : section);
        }
    }

    /**
     * The extra (a card type or ui token) is appended to the section name.
     */
    public static void beginSection(String name, Object extra) {
        if (VLEnvironment.isDebug()) {
            beginSection(name + " " + extra);
        }
    }

    public static void endSection() {
        if (VLEnvironment.isDebug()) {
            Trace.endSection();
        }
    }
}
