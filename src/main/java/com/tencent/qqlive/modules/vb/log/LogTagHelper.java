/*
 * Turns a VBLogTag into exactly three output tags. It also joins tag arrays into the bracketed
 * string that the checkers use as their cache key.
 */
package com.tencent.qqlive.modules.vb.log;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.context.impl.TraceManager;

import java.util.List;

class LogTagHelper {
    public static String[] getLogTags(@Nullable VBLogTag tagsInfo) {
        // There are always three slots and missing tags stay null, so a null or empty input yields
        // {null, null, null}.
        String[] outputTags = new String[3];
        if (tagsInfo == null) {
            return outputTags;
        }

        List<String> tags = tagsInfo.getTags();
        if (tags ==  null || tags.isEmpty()) {
            return outputTags;
        }

        //auto trace for tag0
        TraceManager.getInstance().autoTrace(tags.get(0));

        if (tagsInfo.getLogType() == LogType.Base) {
            //augment tags
            String traceTag = TraceManager.getInstance().getAutoTraceResult(tags.get(0));
            // For Base logs that have at least two tags, the trace tag is inserted at index 2,
            // ahead of any later tags.
            if (traceTag != null && tags.size() >= 2) {
                tags.add(2, traceTag);
            }
        }

        int size = tags.size();
        if (size > 0) {
            outputTags[0] = tags.get(0);
        }
        if (size > 1) {
            outputTags[1] = tags.get(1);
        }
        // Example: tags a, b, c, d give {a, b, "c-d"}; the trailing hyphen left by the loop is
        // removed by deleteCharAt.
        if (size > 2) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 2; i < tags.size(); i++) {
                stringBuilder.append(tags.get(i));
                stringBuilder.append("-");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            outputTags[2] = stringBuilder.toString();
        }
        return outputTags;
    }

    /**
     * Empty and null tags are skipped, so {"a", null, "b"} becomes "[a][b]" and an array of only
     * empty tags becomes an empty string.
     */
    public static @NonNull String getTagString(@Nullable String[] tags) {
        if (tags == null || tags.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String tag : tags) {
            if (!TextUtils.isEmpty(tag)) {
                builder.append("[");
                builder.append(tag);
                builder.append("]");
            }
        }
        return builder.toString();
    }

}
