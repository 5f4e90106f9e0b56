package com.tencent.qqlive.modules.vb.log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tags of a log line, in order, and whether the line comes from a base module or business
 * code. The first tag names the module.
 */
public class VBLogTag {
    private final LogType mLogType;
    private final List<String> mTags;

    private VBLogTag(LogType logType, String... tags) {
        mLogType = logType;
        mTags = tags == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(tags));
    }

    public static VBLogTag newBaseTag(String... tags) {
        return new VBLogTag(LogType.Base, tags);
    }

    public static VBLogTag newBusinessTag(String... tags) {
        return new VBLogTag(LogType.Business, tags);
    }

    public LogType getLogType() {
        return mLogType;
    }

    /** A copy of the tags, which the caller may change. */
    public List<String> getTags() {
        return new ArrayList<>(mTags);
    }

    /** A new tag of the same type with one more tag appended. */
    public VBLogTag subTag(String tag) {
        List<String> tags = getTags();
        tags.add(tag);
        return new VBLogTag(mLogType, tags.toArray(new String[0]));
    }
}
