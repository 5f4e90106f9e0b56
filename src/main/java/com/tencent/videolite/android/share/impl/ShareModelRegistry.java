/*
 * Keeps three static lookup tables, filled once when the class loads and only read afterwards.
 * They map numeric channel codes to ShareChannel, ShareChannel to the prebuilt ShareDialogModel
 * shown for it, and ShareChannel to a short name. The dialog gets its entries from
 * getDialogModels. ShareModule maps codes from its share listener back to channels, ShareUtils
 * puts the short name into outgoing links, and ShareDialogModel restores its channel by text id.
 */
package com.tencent.videolite.android.share.impl;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.share.api.ShareChannel;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareModelRegistry {

    /**
     * Only four channels have a code; any other code, such as one for COPY_LINK or an EXTRA_ACTION
     * channel, maps to null.
     */
    private static HashMap<Integer, ShareChannel> typeByCode = new HashMap<>(16);

    /**
     * The same model instances are handed out on every lookup, so every dialog works on these
     * eight shared objects.
     */
    private static HashMap<ShareChannel, ShareDialogModel> dialogModels = new HashMap<>(16);

    /**
     * The EXTRA_ACTION channels get no entry, so getChannelName returns null for them.
     */
    private static HashMap<ShareChannel, String> channelNames = new HashMap<>(16);

    static {
        typeByCode.put(105, ShareChannel.WECHAT_FRIEND);
        typeByCode.put(104, ShareChannel.WECHAT_TIMELINE);
        typeByCode.put(106, ShareChannel.QQ_FRIEND);
        typeByCode.put(102, ShareChannel.QZONE);

        dialogModels.put(ShareChannel.WECHAT_FRIEND, new ShareDialogModel(R.string.js, R.drawable.kc, ShareChannel.WECHAT_FRIEND));
        dialogModels.put(ShareChannel.WECHAT_TIMELINE, new ShareDialogModel(R.string.jt, R.drawable.kd, ShareChannel.WECHAT_TIMELINE));
        dialogModels.put(ShareChannel.QQ_FRIEND, new ShareDialogModel(R.string.jp, R.drawable.ka, ShareChannel.QQ_FRIEND));
        dialogModels.put(ShareChannel.QZONE, new ShareDialogModel(R.string.jq, R.drawable.kb, ShareChannel.QZONE));
        dialogModels.put(ShareChannel.COPY_LINK, new ShareDialogModel(R.string.jn, R.drawable.k_, ShareChannel.COPY_LINK));
        dialogModels.put(ShareChannel.EXTRA_ACTION_TERTIARY, new ShareDialogModel(R.string.c0, R.drawable.gd, ShareChannel.EXTRA_ACTION_TERTIARY));
        dialogModels.put(ShareChannel.EXTRA_ACTION_PRIMARY, new ShareDialogModel(R.string.bx, R.drawable.hp, ShareChannel.EXTRA_ACTION_PRIMARY));
        dialogModels.put(ShareChannel.EXTRA_ACTION_SECONDARY, new ShareDialogModel(R.string.by, R.drawable.gc, ShareChannel.EXTRA_ACTION_SECONDARY));

        channelNames.put(ShareChannel.WECHAT_FRIEND, "wxf");
        channelNames.put(ShareChannel.WECHAT_TIMELINE, "wxq");
        channelNames.put(ShareChannel.QQ_FRIEND, "qqf");
        channelNames.put(ShareChannel.QZONE, "qzone");
        channelNames.put(ShareChannel.COPY_LINK, "copy");
    }

    /**
     * Keeps the caller's order and duplicates, skips channels with no model, and returns an empty
     * list for null input. For example, [QZONE, COPY_LINK, QZONE] gives three models, the first
     * and last being the same instance.
     */
    public static ArrayList<ShareDialogModel> getDialogModels(ArrayList<ShareChannel> list) {
        ArrayList<ShareDialogModel> result = new ArrayList<>();
        if (list != null) {
            for (ShareChannel channel : list) {
                ShareDialogModel model = dialogModels.get(channel);
                if (model != null) {
                    result.add(model);
                }
            }
        }
        return result;
    }


    /**
     * Scans the eight models in map order and returns the channel of the first one with this text
     * id, or null when none matches.
     */
    static ShareChannel getChannelByTextId(int textId) {
        for (ShareDialogModel model : dialogModels.values()) {
            if (model.mTextId == textId) {
                return model.mItemType;
            }
        }
        return null;
    }


    public static ShareChannel getChannelType(int channel) {
        return typeByCode.get(channel);
    }


    public static String getChannelName(ShareChannel channel) {
        return channelNames.get(channel);
    }
}
