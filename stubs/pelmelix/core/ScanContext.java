package pelmelix.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Plain stand-in for the phone-clean SDK's scan context (the SDK is not in the tree): the rule
 * set, the settings, the paths to scan and the error code of the last scan.
 */
public class ScanContext {
    private final RuleSet ruleSet;
    private final ScanConfig scanConfig;
    private final List<String> scanPaths;
    private int errorCode;

    public ScanContext(RuleSet ruleSet, ScanConfig scanConfig, List<String> scanPaths) {
        this.ruleSet = ruleSet;
        this.scanConfig = scanConfig;
        this.scanPaths = scanPaths == null ? new ArrayList<String>() : scanPaths;
    }

    public RuleSet getRuleSet() {
        return ruleSet;
    }

    public ScanConfig getScanConfig() {
        return scanConfig;
    }

    public List<String> getScanPaths() {
        return scanPaths;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /** The rules: root paths (by path) and the common and other rubbish rules. */
    public interface RuleSet {
        Map<String, ?> getRootPaths(ScanConfig config);

        List<RubbishRule> getCommonRules();

        List<RubbishRule> getOtherRules();
    }
}
