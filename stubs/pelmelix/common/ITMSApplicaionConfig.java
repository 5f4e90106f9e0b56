package pelmelix.common;

import java.util.HashMap;
import java.util.Map;

/** Plain stand-in for the phone-clean SDK's application config hook (the SDK is not in the tree). */
public interface ITMSApplicaionConfig {
    HashMap<String, String> config(Map<String, String> map);
}
