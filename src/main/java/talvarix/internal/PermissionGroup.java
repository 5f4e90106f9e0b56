package talvarix.internal;

import java.util.List;

public interface PermissionGroup {
    int getSize();

    boolean isSameGroup(List<String> judgeSoName, List<String> anotherProcessName);
}
