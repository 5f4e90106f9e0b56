/*
 * Turns the mark labels stored in a Block into UvMarkLabel wrappers for drawing. fromBlock takes
 * the label list under key 0 of the block's map and passes it to convertLabels, which wraps each
 * MarkLabel in an anonymous UvMarkLabel. Each wrapper maps position to id, the data-model type to
 * IMarkLabelType, and prime text to display text, which is parsed as HTML when it contains a '<'.
 */
package com.tencent.videolite.android.business.framework.ui.uvmark;

import android.text.Html;
import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.datamodel.Block;
import com.tencent.videolite.android.datamodel.MarkLabel;
import com.tencent.videolite.android.datamodel.MarkLabelList;
import com.tencent.videolite.android.datamodel.MarkLabelType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wraps data-model labels as UvMarkLabel. The getters read the source label on every call, so later
 * changes to it show through.
 */
public class MarkLabelConverter {
    /**
     * Returns null only for a null block. A block whose map is empty or has nothing under key 0
     * yields an empty list, because convertLabels turns a null list into an empty one.
     */
    public static ArrayList<UvMarkLabel> fromBlock(Block block) {
        if (block == null) {
            return null;
        }
        return convertLabels(extractLabelList(block.mark_label_list_map));
    }

    /**
     * If Html.fromHtml throws anything, the raw string is returned, so bad markup still shows as
     * plain text.
     */
    private static CharSequence toDisplayText(String text) {
        CharSequence retText = text;
        try {
            if (containsHtml(text)) {
                retText = Html.fromHtml(text);
            }
        } catch (Throwable e) {
            return text;
        }
        return retText;
    }

    /**
     * A single '<' is enough to count as HTML, so plain text such as "a < b" also goes through
     * Html.fromHtml.
     */
    private static boolean containsHtml(String s) {
        return !TextUtils.isEmpty(s) && s.contains("<");
    }

    public static ArrayList<UvMarkLabel> convertLabels(List<MarkLabel> labels) {
        ArrayList<UvMarkLabel> l2s = new ArrayList<>();
        if (labels != null) {
            for (int i = 0; i < labels.size(); ++i) {
                final MarkLabel label = labels.get(i);
                l2s.add(new UvMarkLabel() {
                    @Override
                    public int getId() {
                        // A null position becomes 0, which UvMarkPainter.drawLabel treats as the
                        // start-label position.
                        return label.position == null ? 0 : label.position;
                    }

                    @Override
                    public String getImageUrl() {
                        return label.mark_image_url;
                    }

                    @Override
                    public IMarkLabelType getType() {
                        return convertType(label.mark_label_type);
                    }

                    @Override
                    public CharSequence getText() {
                        // Text is parsed again on every call. Null or empty text and a null parse
                        // result all give "", which UvMarkPainter.drawLabel skips.
                        if (!TextUtils.isEmpty(label.prime_text)) {
                            CharSequence text = toDisplayText(label.prime_text);
                            if (text == null) {
                                return "";
                            }
                            return text;
                        }
                        return "";
                    }
                });
            }
        }
        return l2s;
    }

    private static IMarkLabelType convertType(MarkLabelType type) {
        // A missing type counts as single text; any type other than the two known ones maps to
        // null.
        if (type == null || type == MarkLabelType.MARK_LABEL_TYPE_SINGLE_TEXT) {
            return IMarkLabelType.MARK_LABEL_TYPE_SINGLE_TEXT;
        }
        if (type == MarkLabelType.MARK_LABEL_TYPE_IMAGE) {
            return IMarkLabelType.MARK_LABEL_TYPE_IMAGE;
        }
        return null;
    }

    private static List<MarkLabel> extractLabelList(Map<Integer, MarkLabelList>
                                                           markLabelListMap) {
        if (AndroidUtils.isEmpty(markLabelListMap)) {
            return null;
        }
        // Only the list stored under key 0 is read; other keys in the map are ignored.
        MarkLabelList labelList = markLabelListMap.get(0);
        if (labelList != null) {
            return labelList.mark_label_list;
        }
        return null;
    }
}
