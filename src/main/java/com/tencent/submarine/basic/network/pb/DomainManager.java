/*
 * Holds one process-wide domain selector. getDomain and onPostNetworkInfo are passed to whichever
 * IDomainSelectPolicy is installed. The built-in default policy always answers DOMAIN_RELEASE and
 * ignores every other call. Installing another policy detaches the old one and hands the new one
 * the current logger.
 */
package com.tencent.submarine.basic.network.pb;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.pb.export.VBPBReportInfo;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.log.wrapper.ILogProxy;
import com.tencent.submarine.basic.log.wrapper.LogServiceProxy;

public class DomainManager implements IDomainManager {

    public static final String DOMAIN_RELEASE = "sk.acc.qq.com";
    private ILogProxy mLogProxy;
    private IDomainSelectPolicy mPolicy;

    public static class SingleInstance {
        private static final DomainManager sInstance = new DomainManager();

        private SingleInstance() {}
    }

    /**
     * The instance is built once, when the holder class is first loaded by the JVM, so no explicit
     * locking is needed.
     */
    public static DomainManager getInstance() {
        return SingleInstance.sInstance;
    }

    private DomainManager() {
        IVBLogService service = RAFT.get(IVBLogService.class);
        mLogProxy = new LogServiceProxy(service);
        //默认的policy直接返回正式域名
        mPolicy = new IDomainSelectPolicy() {
            @Override
            public String getDomain() {
                //默认返回正式域名
                return DomainManager.DOMAIN_RELEASE;
            }
            @Override
            public void tryAsyncDomainSelect(VBPBReportInfo reportInfo) {
                //什么都不做
            }
            @Override
            public void detachFromManager() {
                //什么都不做
            }
            @Override
            public void initLogger(ILogProxy service) {
                //什么都不做
            }
            @Override
            public void initQualityReport(IDomainQualityReport report) {
                //什么都不做
            }
        };
    }

    @Override
    public String getDomain() {
        return mPolicy.getDomain();
    }

    /**
     * The outgoing policy is detached before the swap, and the new one gets the logger last stored
     * by initLogger, or the default logger. A quality report given earlier is not passed on, so
     * initQualityReport must be called again after a swap. policy must be non-null because it is
     * dereferenced right after assignment.
     */
    public void initDomainSelectPolicy(IDomainSelectPolicy policy) {
        if (mPolicy != null) {
            mPolicy.detachFromManager();
        }
        mPolicy = policy;
        policy.initLogger(mLogProxy);
    }

    @Override
    public void initLogger(ILogProxy logService) {
        mLogProxy = logService;
        mPolicy.initLogger(logService);
    }

    @Override
    public void initQualityReport(IDomainQualityReport report) {
        mPolicy.initQualityReport(report);
    }

    @Override
    public void onPostNetworkInfo(VBPBReportInfo reportInfo) {
        mPolicy.tryAsyncDomainSelect(reportInfo);
    }
}
