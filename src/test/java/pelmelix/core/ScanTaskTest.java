/*
 * Checks how a scan task reports a setup failure both through its scan context's error code and
 * through its callback. The rules helper returns a fixed root map and null for both rule lists, so
 * only the roots and the scan paths vary between the three runs. With no roots the code is -2, and
 * with roots but no paths it is -3. A run with both ends with code 0 and adds nothing to the
 * callback's list.
 */
package pelmelix.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ScanTaskTest {
    /**
     * Builds a rule set that returns the given roots for any config and null for both lists of
     * rules.
     */
    private static ScanContext.RuleSet rules(final Map<String, ?> roots) {
        return new ScanContext.RuleSet() {
            @Override public Map<String, ?> getRootPaths(ScanConfig config) { return roots; }
            @Override public List<RubbishRule> getCommonRules() { return null; }
            @Override public List<RubbishRule> getOtherRules() { return null; }
        };
    }

    @Test
    public void aScanWithoutRootsOrPathsFailsWithItsCode() {
        final List<Integer> errors = new ArrayList<>();
        ScanTask noRoots = new ScanTask();
        // The third constructor argument holds the paths to scan; null here, empty roots before
        // it.
        noRoots.scanContext = new ScanContext(rules(Collections.<String, Object>emptyMap()), new ScanConfig(), null);
        noRoots.setCallback(errors::add);
        noRoots.run();
        assertEquals(-2, noRoots.scanContext.getErrorCode());

        ScanTask noPaths = new ScanTask();
        noPaths.scanContext = new ScanContext(rules(Collections.singletonMap("/storage/emulated/0", 1)), new ScanConfig(), null);
        noPaths.setCallback(errors::add);
        noPaths.run();
        assertEquals(-3, noPaths.scanContext.getErrorCode());
        assertEquals(2, errors.size());
        // The run without roots hands 2 to its callback while its context holds -2, so the two
        // values are not the same number.
        assertEquals(Integer.valueOf(2), errors.get(0));

        ScanTask scan = new ScanTask();
        scan.scanContext = new ScanContext(rules(Collections.singletonMap("/storage/emulated/0", 1)), new ScanConfig(),
                Collections.singletonList("tencent/cache"));
        scan.setCallback(errors::add);
        scan.run();
        assertEquals(0, scan.scanContext.getErrorCode());
        // The count is still 2, so the successful run did not call the callback.
        assertEquals(2, errors.size());
    }
}
