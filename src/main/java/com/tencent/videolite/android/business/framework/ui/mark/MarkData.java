/*
 * Adapts a MarkDataSource to the fields the mark drawers read. Every getter forwards to the source
 * on each call, so values reflect the source at read time.
 */
package com.tencent.videolite.android.business.framework.ui.mark;

/**
 * Wraps a {@link MarkDataSource}.
 */
public class MarkData {

    /**
     * Package-visible and not final, so code in this package can replace the source after
     * construction.
     */
    MarkDataSource source;

    public MarkData(MarkDataSource source) {
        this.source = source;
    }

    public byte getStyle() {
        return source.getStyle();
    }

    public byte getPosition() {
        return source.getPosition();
    }

    public String getColor() {
        return source.getColor();
    }

    public String getImageUrl() {
        return source.getImageUrl();
    }

    public CharSequence getPrimaryText() {
        return source.getPrimaryText();
    }

    public CharSequence getSecondaryText() {
        return source.getSecondaryText();
    }

    public CharSequence getTertiaryText() {
        return source.getTertiaryText();
    }

    /**
     * Positions are bytes; the drawers compare them with small ints to choose a layout or reject
     * the mark.
     */
    public interface MarkDataSource {
        byte getStyle();

        byte getPosition();

        String getColor();

        String getImageUrl();

        CharSequence getPrimaryText();

        CharSequence getSecondaryText();

        CharSequence getTertiaryText();
    }
}
