package pelmelix.core;

/**
 * Plain stand-in for the phone-clean SDK's rubbish rule (the SDK is not in the tree): a rule is
 * its text, as the engine takes it.
 */
public class RubbishRule {
    public String text = "";

    public static void append(StringBuilder sb, RubbishRule rule) {
        if (rule != null && rule.text != null) {
            sb.append(rule.text);
        }
    }
}
