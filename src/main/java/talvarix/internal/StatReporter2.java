/*
 * Builds one statistics record from the call's arguments and sends it through the IpcChannel,
 * unless it repeats the last successfully sent record within the configured interval. report runs
 * under the class lock and drops calls that have neither info string. It then honours the
 * REPORT_SWITCH setting unless force is set, builds a comma-separated signature string and asks
 * shouldReport before sending. The signature and the send time are written to ResultStore only in
 * the success callback, so after a failed send the next call compares against the older record.
 */
package talvarix.internal;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 统计结果上报实现类
 * 提供将处理完成的数据上报到服务器的功能，同时实现数据去重机制
 */
public final class StatReporter2 {

    /**
     * 上报数据结果
     *
     * @param force          是否强制上报
     * @param type           类型值
     * @param primaryInfo    第一项信息
     * @param secondaryInfo  第二项信息
     * @param state          状态值
     * @param stateFlag      为true时状态值加10
     */
    public static void report(boolean force, int type, String primaryInfo, String secondaryInfo, int state, boolean stateFlag) {
        synchronized (StatReporter2.class) {
            //参数校验
            if (TextUtils.isEmpty(primaryInfo) && TextUtils.isEmpty(secondaryInfo)) {
                return;
            }

            try {
                //如果这里不强制上报的话，则判定
                if (!force) {
                    // When REPORT_SWITCH is true, non-forced calls are not reported; forced calls
                    // skip this check.
                    boolean offReport = ServiceLocator.get(ConfigService.class).getDefaultConfig().getBoolean(ConfigKeys.REPORT_SWITCH, false);
                    if (offReport) {
                        //开关打开时不上报
                        return;
                    }
                }

                StringBuilder sb = new StringBuilder();
                try {
                    // 获取上报字段配置
                    String reportFields = ServiceLocator.get(ConfigService.class)
                            .getDefaultConfig()
                            .getStringWithDefault(ConfigKeys.REPORT_FIELDS, null);
                    if (!TextUtils.isEmpty(reportFields)) {
                        String[] fields = reportFields.split(",");
                        // 根据配置决定是否上报特定字段
                        if ("1".equals(fields[0])) {
                            sb.append(force);
                        }
                        sb.append(",");
                        if ("1".equals(fields[1])) {
                            sb.append(type);
                        }
                        sb.append(",");
                        if ("1".equals(fields[2])) {
                            sb.append(primaryInfo);
                        }
                        sb.append(",");
                        if ("1".equals(fields[3])) {
                            sb.append(state);
                        }
                        sb.append(",");
                        if ("1".equals(fields[4])) {
                            sb.append(secondaryInfo);
                        }
                        sb.append(",");
                        if ("1".equals(fields[5])) {
                            sb.append(stateFlag);
                        }
                    } else {
                        // 默认上报所有字段
                        sb.append(force);
                        sb.append(",");
                        sb.append(type);
                        sb.append(",");
                        sb.append(primaryInfo);
                        sb.append(",");
                        sb.append(state);
                        sb.append(",");
                        sb.append(secondaryInfo);
                        sb.append(",");
                        sb.append(stateFlag);
                    }

                } catch (Exception e1) {
                    // 异常时默认上报所有字段
                    sb.append(force);
                    // This form has five values and no stateFlag, and it is appended after any
                    // text already added before the exception.
                    sb.append(",");
                    sb.append(type);
                    sb.append(",");
                    sb.append(primaryInfo);
                    sb.append(",");
                    sb.append(state);
                    sb.append(",");
                    sb.append(secondaryInfo);
                }

                //判断是否上报
                if (!shouldReport(sb.toString())) {
                    //如果不上报则返回
                    return;
                }

                //组装数据上报
                int stateData = state;
                // For example, state 2 with stateFlag true is sent as 12, while the signature
                // keeps the raw state.
                if (stateFlag) stateData += 10;
                // The record goes out as a single map under id 191: key 7 holds primaryInfo, 8 the
                // type, 9 force as "1" or "0", 10 the adjusted state and 12 secondaryInfo. Empty
                // info strings are left out.
                ItemListData itemListData = new ItemListData(191, new ArrayList<StringMapData>());
                StringMapData stringMapData = new StringMapData(new HashMap());
                if (!TextUtils.isEmpty(primaryInfo)) {
                    stringMapData.values.put(7, primaryInfo);
                }
                stringMapData.values.put(8, String.valueOf(type));
                stringMapData.values.put(9, force ? "1" : "0");
                stringMapData.values.put(10, String.valueOf(stateData));
                if (!TextUtils.isEmpty(secondaryInfo)) {
                    stringMapData.values.put(12, secondaryInfo);
                }
                itemListData.items.add(stringMapData);

                if (itemListData.items.size() > 0) {
                    IpcChannel ipcChannel = ServiceLocator.get(IpcChannel.class);
                    // A null IpcChannel throws here, the outer catch swallows the exception, and
                    // nothing is sent.
                    ipcChannel.sendMessage(4060, itemListData, null, 0, new ResponseCallback() {
                        @Override
                        public final void onResponse(int seq, int retCode, int dataRetCode, JceStruct2 jce) {
                            // Only a zero retCode records the send; the stored sb is the same
                            // signature that shouldReport checked, so identical calls are then
                            // suppressed until the interval passes.
                            if (retCode == 0) {
                                try {
                                    // 记录本次上报时间和内容，用于去重
                                    ResultStore.getInstance();
                                    long currentTimeMillis = System.currentTimeMillis();
                                    ResultStore.getStorage().putLong(CacheKeys.FETCH_TIME, currentTimeMillis);
                                    ResultStore.getInstance();
                                    String reportData = sb.toString();
                                    ResultStore.getStorage().putString(CacheKeys.REPORT_DATA, reportData);
                                } catch (Exception e1) {
                                    // 忽略
                                }

                            }
                        }
                    });
                }
            } catch (Exception e2) {
                // Ignore exception
            }

        }
    }

    /**
     * 判断是否需要上报数据
     * 根据上报开关、上次上报时间和上次上报内容判断是否需要上报
     *
     * @return 是否需要上报
     */
    public static boolean shouldReport(String reportData) {
        if (reportData == null) return false;
        try {
            //获取上报开关决定是否上报
            boolean shouldReport = ServiceLocator.get(ConfigService.class)
                    .getDefaultConfig()
                    .getBoolean(ConfigKeys.REPORT_ENABLED, true);
            // REPORT_ENABLED defaults to true; when it is false, every report stops, forced ones
            // included, because report consults this method for each record.
            if (!shouldReport) {
                return false;
            }
            // 获取上次上报时间和数据
            ResultStore.getInstance();
            // With nothing stored, the last time is 0, so the elapsed time exceeds the default
            // interval and the first record goes out.
            long lastReportTime = ResultStore.getStorage().getLong(CacheKeys.FETCH_TIME, 0L);
            ResultStore.getInstance();
            String lastReportData = ResultStore.getStorage().getStringWithDefault(CacheKeys.REPORT_DATA, null);
            // 获取上报间隔（小时），默认为24小时
            long intervalHours = ServiceLocator.get(ConfigService.class)
                    .getDefaultConfig()
                    .getLong(ConfigKeys.REPORT_INTERVAL_HOURS, 24L);

            // 判断是否需要上报：时间间隔到了或者数据发生变化
            shouldReport = System.currentTimeMillis() - lastReportTime >= intervalHours * 3600000L || !reportData.equals(lastReportData);
            // With the default 24 hours the threshold is 24 × 3600000 = 86,400,000 ms. A record is
            // sent once that much time has passed since the last success, or whenever its
            // signature differs from the stored one.
            return shouldReport;
        } catch (Exception e) {
            // Any failure, such as a missing ConfigService or storage, blocks the report.
            return false;
        }
    }


}
