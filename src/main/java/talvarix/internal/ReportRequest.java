/*
 * Carries the values for one report and, in execute, turns them into a map of string parameters
 * keyed "B3" through "B26". Most values come from the constructor. Network type, SIM state and, in
 * one case, network availability are read live when execute runs.
 */
package talvarix.internal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ReportRequest extends CountedTask {
        /**
         * All twelve values are stored as final fields, so a request keeps the state it had when
         * it was created.
         */
        public ReportRequest(final int reportType, final long reportTime, final HostPort infoClientInfo,
                             final long costTime, final int networkIpVersion,
                             final String simImsi, final Context appContext, final int simServiceState, final int subId,
                             final boolean fgIp, final boolean avlNetStatus, final IpCacheStore mPingStateListener) {
            this.reportType = reportType;
            this.reportTime = reportTime;
            this.infoClientInfo = infoClientInfo;
            this.costTime = costTime;
            this.networkIpVersion = networkIpVersion;
            this.simImsi = simImsi;
            this.appContext = appContext;
            this.simServiceState = simServiceState;
            this.subId = subId;
            this.fgIp = fgIp;
            this.avlNetStatus = avlNetStatus;
            this.mPingStateListener = mPingStateListener;
        }

        public final int reportType;
        public final long reportTime;
        public final HostPort infoClientInfo;
        public final long costTime;
        public final int networkIpVersion;
        public final String simImsi;
        public final Context appContext;
        public final int simServiceState;
        public final int subId;
        public final boolean fgIp;
        public final boolean avlNetStatus;
        public final IpCacheStore mPingStateListener;


        @Override
        public void execute() {
            final Map<String,String> params = new HashMap<String,String>();
            // B5 is always "1", and B20 and B10 are always empty strings.
            params.put("B5",String.valueOf(1));
            params.put("B20", "");
            params.put("B10","");
            params.put("B12",String.valueOf(reportType));
            params.put("B23",String.valueOf(reportTime));
            // infoClientInfo must be non-null here, because its host and port are read directly.
            // The host and simImsi go through StringBytes.encode; the numbers go through
            // String.valueOf.
            params.put("B3",StringBytes.encode(infoClientInfo.host));
            params.put("B11",String.valueOf(infoClientInfo.port));
            params.put("B6",String.valueOf(costTime));
            params.put("B7",String.valueOf(networkIpVersion));

            params.put("B8",StringBytes.encode(simImsi));
            // B4 and B24 are read at execute time, not taken from the constructor.
            params.put("B4",String.valueOf(NetworkConfig.getNetworkType(appContext)));
            params.put("B24",String.valueOf(SimStateHelper.getSimState()));
            params.put("B25",String.valueOf(simServiceState));
            params.put("B26",String.valueOf(subId));

            // B9/B21/B22 follow the flags. With fgIp false they are "false"/"false"/"notcheck".
            // With fgIp true and avlNetStatus false they are "true"/"false"/"notcheck". With both
            // true they are "true"/"true" plus a live isNetworkAvailable result.
            if(fgIp){
                if(avlNetStatus){
                    params.put("B9","true");
                    params.put("B21","true");
                    params.put("B22",NetworkConfig.isNetworkAvailable(appContext) ? "true" : "false");
                }else{
                    params.put("B9","true");
                    params.put("B21","false");
                    params.put("B22","notcheck");
                }
            }else{
                params.put("B9","false");
                params.put("B21","false");
                params.put("B22","notcheck");
            }
        }

}
