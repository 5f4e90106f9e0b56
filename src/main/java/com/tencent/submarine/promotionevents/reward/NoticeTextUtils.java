package com.tencent.submarine.promotionevents.reward;

/**
 * Fits a notice into a few short lines.
 */
public class NoticeTextUtils {

    /**
     * Breaks text into lines of at most lineLength characters, keeping its own line breaks, and
     * cuts what does not fit in maxLines lines.
     */
    public static String limitLines(String text, int lineLength, int maxLines) {
        StringBuilder result = new StringBuilder();
        int lines = 0;
        for (String part : text.split("\n", -1)) {
            int start = 0;
            do {
                if (lines == maxLines) {
                    return result.toString();
                }
                int end = Math.min(part.length(), start + lineLength);
                if (lines > 0) {
                    result.append('\n');
                }
                result.append(part, start, end);
                lines++;
                start = end;
            } while (start < part.length());
        }
        return result.toString();
    }
}
