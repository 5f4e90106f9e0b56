/*
 * Turns protocol-buffer mark labels into IMarkLabel objects for the label view. The entry points
 * accept a Block, the label map or a plain list, and the map path reads only the list stored under
 * key 0. Each label produced is a thin wrapper that reads the captured MarkLabel on every call. As
 * a result, nothing is cached and getHtmlText parses markup again each time.
 */
package com.tencent.submarine.business.framework.ui.uvmark;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.MarkLabel;
import com.tencent.qqlive.protocol.pb.MarkLabelList;
import com.tencent.qqlive.protocol.pb.MarkLabelType;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UVMarkLabelUtils {

    /**
     * Null and single-text both map to SINGLE_TEXT and image maps to IMAGE; any other type yields
     * null.
     */
    private static IMarkLabelType convertMarLabelType(MarkLabelType markLabelType) {
        IMarkLabelType result = null;
        if (markLabelType == null || markLabelType == MarkLabelType.MARK_LABEL_TYPE_SINGLE_TEXT) {
            result = IMarkLabelType.MARK_LABEL_TYPE_SINGLE_TEXT;
        } else if (markLabelType == MarkLabelType.MARK_LABEL_TYPE_IMAGE) {
            result = IMarkLabelType.MARK_LABEL_TYPE_IMAGE;
        }
        return result;
    }

    public static List<IMarkLabel> convertMarkLabel(@Nullable Map<Integer, MarkLabelList> markLabelListMap) {
        return convertMarkLabel(getMarkLabel(markLabelListMap));
    }

    @Nullable
    private static List<MarkLabel> getMarkLabel(@Nullable Map<Integer, MarkLabelList> markLabelListMap) {
        List<MarkLabel> markLabels = null;
        if (!Utils.isEmpty(markLabelListMap)) {
            MarkLabelList markLabelList = markLabelListMap.get(0);
            if (markLabelList != null) {
                markLabels = markLabelList.mark_label_list;
            }
        }
        return markLabels;
    }

    /**
     * Any text containing '<' counts as markup, so plain "a<b" is also sent through Html.fromHtml.
     */
    private static boolean isHtmlText(String text) {
        return !TextUtils.isEmpty(text) && text.contains("<");
    }

    private static CharSequence tryTransformToHtml(String text) {
        CharSequence result = text;
        // Any Throwable from parsing is swallowed and the original string is returned, so text
        // that fails to parse still shows as it stands.
        try {
            if (isHtmlText(text)) {
                result = Html.fromHtml(text);
            }
        } catch (Throwable ignore) {
        }
        return result;
    }

    @Nullable
    public static ArrayList<IMarkLabel> convertMarkLabel(Block block) {
        // Only a null block gives null; a block with no labels gives an empty list.
        if (block == null) {
            return null;
        }
        return convertMarkLabel(getMarkLabel(block.mark_label_list_map));
    }


    /**
     * Never returns null: a null list yields an empty list, and labels keep the input order.
     */
    public static ArrayList<IMarkLabel> convertMarkLabel(List<MarkLabel> markLabels) {
        ArrayList<IMarkLabel> labelList = new ArrayList<>();
        if (markLabels != null) {
            for (int i = 0; i < markLabels.size(); i ++) {
                final MarkLabel markLabel = markLabels.get(i);
                labelList.add(new IMarkLabel() {
                    @Override
                    public CharSequence getHtmlText() {
                        // Empty or null prime_text gives "" rather than null, so the text drawer's
                        // emptiness check skips the label.
                        if (!TextUtils.isEmpty(markLabel.prime_text)) {
                            CharSequence transformHtml = transformToHtml(markLabel.prime_text);
                            return transformHtml == null ? "" : transformHtml;
                        } else {
                            return "";
                        }
                    }

                    @Override
                    public String getImageUrl() {
                        return markLabel.mark_image_url;
                    }


                    @Override
                    public int getPosition() {
                        // A missing position defaults to 0, the TOP_LEFT corner.
                        return markLabel.position == null ? 0 : markLabel.position;
                    }

                    @Override
                    public IMarkLabelType getLabelType() {
                        return convertLabelType(markLabel.mark_label_type);
                    }
                });
            }
        }
        return labelList;
    }

    @Nullable
    public static IMarkLabelType convertLabelType(MarkLabelType markLabelType) {
        return convertMarLabelType(markLabelType);
    }


    @Nullable
    public static CharSequence transformToHtml(String htmlText) {
        return tryTransformToHtml(htmlText);
    }
}
