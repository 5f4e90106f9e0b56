/*
 * Converts a protobuf download action into a JCE AdDownloadItem, copying app metadata field by
 * field and building nested URL, install-reminder and market-info items. Unset scalar and enum
 * fields become 0 or false where the code supplies defaults, while absent nested messages stay
 * null.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

import com.tencent.qqlive.ona.protocol.jce.AdAndroidMarketInfo;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.ona.protocol.jce.RemindInstallItem;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.AdDownloadReminder;
import com.tencent.qqlive.protocol.pb.AdDownloadType;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

import java.util.ArrayList;

class AdDownloadItemConverter implements JCEConverter<AdDownloadAction, AdDownloadItem>{

    public AdDownloadItemConverter() {}

    /**
     * Returns null when no market info is present; the package names are copied into a new
     * ArrayList, so the JCE item holds its own list rather than the protobuf one.
     */
    private AdAndroidMarketInfo convertMarketDownload(com.tencent.qqlive.protocol.pb.AdAndroidMarketInfo pbInfo) {
        if (pbInfo == null) {
            return null;
        }

        AdAndroidMarketInfo marketInfo = new AdAndroidMarketInfo();
        marketInfo.enableMarketDownload = QAdPBParseUtils.toBoolean(pbInfo.enable_market_download);
        marketInfo.marketDeepLink = pbInfo.market_deep_link;
        marketInfo.marketPackageName = new ArrayList<>(pbInfo.market_package_name);

        return marketInfo;
    }

    private RemindInstallItem convertReminder(AdDownloadReminder adDownloadReminder) {
        if (adDownloadReminder == null) {
            return null;
        }
        RemindInstallItem remindInstallItem = new RemindInstallItem();

        Boolean remindInstall = adDownloadReminder.remind_install_type;
        // A null or false remind_install_type gives 0; only true gives 1.
        remindInstallItem.remindInstallType = remindInstall != null && remindInstall ? 1 : 0;

        Long time = adDownloadReminder.remind_time;
        // A null remind_time gives 0. intValue keeps only the low 32 bits, so a value above
        // Integer.MAX_VALUE wraps; for example, 3000000000 becomes -1294967296.
        remindInstallItem.remindTime = time == null ? 0 : time.intValue();
        remindInstallItem.remindTitle = adDownloadReminder.remind_title;

        return remindInstallItem;
    }

    @Override
    public AdDownloadItem convert(AdDownloadAction pbDownloadAction) {
        if (pbDownloadAction == null) {
            return null;
        }

        AdDownloadItem adDownloadItem = new AdDownloadItem();
        adDownloadItem.appIconUrl = pbDownloadAction.app_icon_url;
        adDownloadItem.appName = pbDownloadAction.app_name;
        adDownloadItem.packageName = pbDownloadAction.package_name;
        adDownloadItem.autoDownload = QAdPBParseUtils.toBoolean(pbDownloadAction.auto_download);
        adDownloadItem.autoInstall = QAdPBParseUtils.toBoolean(pbDownloadAction.auto_install);
        adDownloadItem.channelId = pbDownloadAction.channel_id;
        adDownloadItem.versionCode = QAdPBParseUtils.toInt(pbDownloadAction.version_code);
        AdDownloadType downloadType = pbDownloadAction.download_type;
        // An unset download type gives 0; otherwise the enum's wire value is stored.
        adDownloadItem.downloadType = downloadType != null ? downloadType.getValue() : 0;

        // A URL item is always created, even when download_url is unset, so urlItem on the result
        // is never null.
        AdUrlItem adUrlItem = new AdUrlItem();
        adUrlItem.url = pbDownloadAction.download_url;
        adDownloadItem.urlItem = adUrlItem;
        // The reminder and market info stay null when the protobuf omits them.
        adDownloadItem.remindInstallItem = convertReminder(pbDownloadAction.reminder);
        adDownloadItem.androidMarketInfo = convertMarketDownload(pbDownloadAction.android_market_info);

        return adDownloadItem;
    }
}
