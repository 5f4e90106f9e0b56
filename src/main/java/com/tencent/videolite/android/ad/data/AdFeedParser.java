/*
 * Static helpers that turn an ad feed's protobuf payloads into values for UI and action code.
 * parseImagePoster unpacks the feed's typed data when it is an image poster. toMarkLabels wraps
 * each mark label as MarkData with byte style and position codes. parseActionMap builds a
 * field-to-ActionData map that getAction reads. Most helpers answer a missing input with null.
 */
package com.tencent.videolite.android.ad.data;

import com.squareup.wire.Message;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdMarkLabel;
import com.tencent.qqlive.protocol.pb.AdMarkLabelPosition;
import com.tencent.qqlive.protocol.pb.AdMarkLabelType;
import com.tencent.qqlive.protocol.pb.AdWebAction;
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.videolite.android.datamodel.model.PBParseUtils;
import com.tencent.videolite.android.ad.action.ActionData;
import com.tencent.videolite.android.ad.util.AdDebugHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdFeedParser {
    /**
     * Returns null for null info, for any data type other than image poster, and when parsing
     * throws. A null data_type makes the enum switch throw, and the catch also turns that into
     * null.
     */
    public static AdFeedImagePoster parseImagePoster(AdFeedInfo info) {
        if (info == null) {
            return null;
        }
        Message imagePoster = null;
        try {
            switch (info.data_type) {
                case AD_FEED_DATA_TYPE_IMAGE_POSTER:
                    imagePoster = PBParseUtils.parseAnyData(AdFeedImagePoster.class, info.data);
                    break;
            }
        } catch (Exception e) {
            return null;
        }
        return (AdFeedImagePoster) imagePoster;
    }

    /**
     * Returns null for a null list and an empty list for an empty one. Each MarkDataSource reads
     * its label afresh on every getter call and gives no text.
     */
    public static ArrayList<MarkData> toMarkLabels(List<AdMarkLabel> adMarkLabels) {
        if (adMarkLabels == null) {
            return null;
        }
        ArrayList<MarkData> ret = new ArrayList<>();

        for (AdMarkLabel label : adMarkLabels) {
            ret.add(new MarkData(new MarkData.MarkDataSource() {
                @Override
                public byte getStyle() {
                    return toLabelType(label.mark_label_type);
                }

                @Override
                public byte getPosition() {
                    return toLabelPosition(label.position);
                }

                @Override
                public String getColor() {
                    return label.bg_color;
                }

                @Override
                public String getImageUrl() {
                    return label.mark_image_url;
                }

                @Override
                public CharSequence getPrimaryText() {
                    return null;
                }

                @Override
                public CharSequence getSecondaryText() {
                    return null;
                }

                @Override
                public CharSequence getTertiaryText() {
                    return null;
                }
            }));
        }
        return ret;
    }

    /**
     * Image labels map to 2 and single-text labels to 0; null and any other type also give 0.
     */
    private static byte toLabelType(AdMarkLabelType type) {
        if (type == null) {
            return 0;
        }
        switch (type) {
            case AD_MARK_LABEL_TYPE_IMAGE:
                return 2;
            case AD_MARK_LABEL_TYPE_SINGLE_TEXT:
                return 0;
        }
        return 0;
    }

    /**
     * A null or unlisted position falls back to 1, the same code as right-top.
     */
    private static byte toLabelPosition(AdMarkLabelPosition position) {
        if (position == null) {
            return 1;
        }
        // Codes run 0 to 3 for left-top, right-top, left-bottom and right-bottom.
        switch (position) {
            case AD_MARK_LABEL_POSITION_LEFT_TOP:
                return 0;
            case AD_MARK_LABEL_POSITION_RIGHT_TOP:
                return 1;
            case AD_MARK_LABEL_POSITION_LEFT_BOTTOM:
                return 2;
            case AD_MARK_LABEL_POSITION_RIGHT_BOTTOM:
                return 3;
        }
        return 1;

    }


    /**
     * Always returns a non-null map, which is empty when info is null or its action_dict is
     * reported empty. Keys that AdActionField.fromValue cannot map and null actions are skipped.
     * An action whose payload is not parsed is still added with a null extra.
     */
    public static Map<AdActionField, ActionData> parseActionMap(AdFeedInfo info) {
        Map<AdActionField, ActionData> ret = new HashMap<>();
        if (info != null && !AdDebugHelper.isEmpty(info.action_dict)) {

            for (Map.Entry<Integer, AdAction> entry : info.action_dict.entrySet()) {
                AdActionField field = AdActionField.fromValue(entry.getKey());
                AdAction action = entry.getValue();
                // Runs before the null check; parseActionData itself returns null for a null
                // action, so this order does not throw.
                Object extra = parseActionData(action);

                if (field != null && action != null) {
                    ret.put(field, new ActionData(action.action_type, action, extra));
                }
            }
        }
        return ret;
    }

    /**
     * Unpacks action.data as AdWebAction for both H5 action types and as AdDownloadAction for
     * downloads. Other types, a null action or type, and parse exceptions all give null.
     */
    private static Object parseActionData(AdAction action) {
        Message extra = null;
        if (action != null && action.action_type != null) {
            try {
                switch (action.action_type) {
                    case AD_ACTION_TYPE_OPEN_H5:
                    case AD_ACTION_TYPE_OPEN_JDH5:
                        extra = PBParseUtils.parseAnyData(AdWebAction.class, action.data);
                        break;
                    case AD_ACTION_TYPE_DOWNLOAD:
                        extra = PBParseUtils.parseAnyData(AdDownloadAction.class, action.data);
                        break;
                }
            } catch (Exception e) {
                return null;
            }
        }
        return extra;
    }

    /**
     * Null when the map is reported empty or has no entry for field.
     */
    public static ActionData getAction(Map<AdActionField, ActionData> actionMap, AdActionField field) {
        if (!AdDebugHelper.isEmpty(actionMap)) {
            return actionMap.get(field);
        }
        return null;
    }

    public static AdActionTitle getActionTitle(AdFeedImagePoster adFeedImagePoster) {
        if (adFeedImagePoster != null && adFeedImagePoster.action_button != null) {
            return adFeedImagePoster.action_button.action_title;
        }
        return null;
    }

    /**
     * -1 stands for a missing button or interval; otherwise the value comes from
     * PBParseUtils.read.
     */
    public static int getDelayHighlightInterval(AdActionButton action) {
        if (action != null && action.delay_highlight_interval != null) {
            return PBParseUtils.read(action.delay_highlight_interval);
        }
        return -1;
    }
}
