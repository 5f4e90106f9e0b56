/*
 * Reads the maximum PB retry count from the tab config key on each call and logs it; no value is
 * cached, so a config change applies on the next call.
 */
package com.tencent.submarine.basic.network.pb;

import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

public class AutoRetryConfig {

    private static final String TAG = "AutoRetryConfig";

    /**
     * 获取最大重试次数，取自配置项 pb_retry_count
     *
     * @return int 最大重试次数
     */
    public int maxRetryCount() {
        int max = TabManagerHelper.getConfigInt("pb_retry_count");
        QQLiveLog.i(TAG, "maxRetryCount retry times " + max);
        return max;
    }

}
