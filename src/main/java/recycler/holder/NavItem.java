/*
 * Pairs a view type, 0 by default, with an item's untyped data.
 */
package recycler.holder;

public class NavItem {

    public int viewType = 0;

    public Object data = null;

    public int getViewType() {
        return viewType;
    }

}
