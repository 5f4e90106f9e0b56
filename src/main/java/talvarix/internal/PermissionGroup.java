package talvarix.internal;

import java.util.List;

public interface PermissionGroup {
    int getSize();

    boolean fillHostLists(List<String> firstHostPorts, List<String> secondHostPorts);
}
