/*
 * Gives the base JCE displayer's overloaded display and displaySimple methods typed names. Each
 * method forwards to the overload that matches its argument and returns the base call's result.
 * The typed names make the overload choice explicit in the structs that call them.
 */
package talvarix.internal;

import com.qq.taf.jce.JceDisplayer;

import java.util.Collection;

/** The JCE field dump under the names this SDK's structs call. */
public class JceDisplayer2 extends JceDisplayer {

    public JceDisplayer2(StringBuilder sb, int level) {
        super(sb, level);
    }

    /**
     * The named forms print the value with its field name, while the Simple forms drop the name.
     */
    public JceDisplayer displayString(String s, String fieldName) {
        return display(s, fieldName);
    }

    public JceDisplayer displayInt(int n, String fieldName) {
        return display(n, fieldName);
    }

    public JceDisplayer displayLong(long n, String fieldName) {
        return display(n, fieldName);
    }

    public JceDisplayer displayBoolean(boolean b, String fieldName) {
        return display(b, fieldName);
    }

    public JceDisplayer displayList(Collection<?> list, String fieldName) {
        return display(list, fieldName);
    }

    /**
     * hasNext tells the base display whether another value follows this one.
     */
    public JceDisplayer displayStringSimple(String s, boolean hasNext) {
        return displaySimple(s, hasNext);
    }

    public JceDisplayer displayIntSimple(int n, boolean hasNext) {
        return displaySimple(n, hasNext);
    }

    public JceDisplayer displayBooleanSimple(boolean b, boolean hasNext) {
        return displaySimple(b, hasNext);
    }

    public JceDisplayer displayListSimple(Collection<?> list, boolean hasNext) {
        return displaySimple(list, hasNext);
    }
}
