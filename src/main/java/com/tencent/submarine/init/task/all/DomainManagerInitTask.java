/*
 * Init task that runs in the main process on a worker thread during AppCreate. It installs
 * DomainManager's main/backup domain selection and quality reporting only when a tab toggle is on.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.network.pb.DomainMainBackupSelectPolicy;
import com.tencent.submarine.basic.network.pb.DomainManager;
import com.tencent.submarine.business.domain.DomainQualityReport;
import com.tencent.submarine.business.qualityreport.QualityReport;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.network.TransportServiceTabConfig;

import java.util.HashMap;

/**
 * DomainManager相关的初始化操作
 */

public class DomainManagerInitTask extends InitTask {

    public DomainManagerInitTask() {
        super(
            LoadType.AppCreate,
            ThreadStrategy.SubThread,
            ProcessStrategy.MAIN
        );
    }

    @Override
    public boolean execute() {
        // When the domain_select_policy_on toggle is off, nothing is installed or reported, and
        // the task still returns true.
        if (TabManagerHelper.isToggleOn("domain_select_policy_on")) {
            // The exchanger flag is read from the transport tab config at this moment and passed
            // as a plain boolean into the policy.
            DomainManager.getInstance().initDomainSelectPolicy(
                    new DomainMainBackupSelectPolicy(TransportServiceTabConfig.getInstance().isExchangerEnable()));
            DomainManager.getInstance().initQualityReport(new DomainQualityReport());

            // 设定了重试域名挑选策略.
            HashMap<String, String> reportMap = new HashMap<>(1);
            reportMap.put("toggle_domain_policy_on", "1");
            QualityReport.reportQualityEvent("switch_strategy_report", reportMap);
        }
        return true;
    }

}
