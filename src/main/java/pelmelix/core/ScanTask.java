/*
 * Runs one scan pass while holding the task's monitor. It loads root paths and the common and
 * other rubbish rules from the rule set into the engine. It then scans every configured scan path
 * under every root, and finally handles each scan path. Missing roots or scan paths stop the pass
 * early with an error code and a false result; onScanError reports code 2 to the callback.
 */
package pelmelix.core;

import java.util.List;
import java.util.Map;

public class ScanTask extends ScanTaskBase {
	@Override
	protected boolean runScan() {
		synchronized (this) {
			Map<String, ?> rootPaths = scanContext.getRuleSet().getRootPaths(scanContext.getScanConfig());
			// Code -2 means the rule set gave no root paths for this config, and the engine has
			// not been touched yet.
			if (null == rootPaths || 0 == rootPaths.size()) {
				scanContext.setErrorCode(-2);
				return false;
			}

			String[] pathArray = new String[0];
			pathArray = rootPaths.keySet().toArray(pathArray);
			engine.setRootPaths(pathArray); //初始化引擎根目录
			List<RubbishRule> comRuleList = scanContext.getRuleSet().getCommonRules();
			if (comRuleList != null) {
				// Each rule is flattened into one string through RubbishRule.append before the
				// engine receives it.
				String[] rubbishRules = new String[comRuleList.size()];
				for (int i = 0; i < rubbishRules.length; ++i) {
					StringBuilder sb = new StringBuilder();
					RubbishRule.append(sb, comRuleList.get(i));
					rubbishRules[i] = sb.toString();
				}
	
				engine.setComRubRule(rubbishRules); // 设置引擎公共规则
			}

			List<RubbishRule> otherRuleList = scanContext.getRuleSet().getOtherRules();
			if (otherRuleList != null) {
				String[] otherRules = new String[otherRuleList.size()];
				for (int i = 0; i < otherRules.length; ++i) {
					StringBuilder sb = new StringBuilder();
					RubbishRule.append(sb, otherRuleList.get(i));
					otherRules[i] = sb.toString();
				}
	
				engine.setOtherFilterRule(otherRules);
			}
			
		    List<String> mPaths = scanContext.getScanPaths();
		    // Code -3 is set after the engine has already been given roots and rules.
		    if (mPaths == null || mPaths.size() < 1) {
		        scanContext.setErrorCode(-3);
		        return false;
		    }
		    // The cancel flag is checked before each call, but the loops still run to the end, so
		    // cancelling skips the remaining calls rather than breaking out.
		    for (String path : pathArray) {
		        for (String mPath : mPaths) {
		            if (!cancelled) {//任务必须首先要判断该标记位
		            	engine.scanPath(mPath, path);//才可以调用扫描接口
		            }
		        }
		    }

			for (String mPath: mPaths){
				if (!cancelled){
					handleScanPath(mPath, scanContext.getScanConfig());
				}
			}
		}
		
		return true;
	}

	@Override
	protected void onScanError() {
		callback.onError(2);
	}

	protected ScanTask() {
		super(null);
	}

}
