/*
 * isIndexValid is true only for a non-null collection with 0 <= index < size.
 */
package recycler.holder;

import java.util.Collection;

/**
 * 集合帮助类
 */
public class ListUtils {

    public static boolean isIndexValid(Collection<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }

}
