/*
 * Reports an IP stack value and fills two supplied host lists.
 */
package talvarix.internal;

import java.util.List;

public interface PermissionGroup {
    int getIpStack();

    boolean fillHostLists(List<String> firstHostPorts, List<String> secondHostPorts);
}
