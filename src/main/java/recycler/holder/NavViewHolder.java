/*
 * Base RecyclerView.ViewHolder whose subclasses fill their view from a NavItem, given the
 * previously bound holder, position and RecyclerNav, and react when the item's visibility changes.
 */
package recycler.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.recyclerNav.RecyclerNav;

public abstract class NavViewHolder extends RecyclerView.ViewHolder {

    public NavViewHolder(@NonNull View itemView) {
        super(itemView);
    }


    /**
     * 数据刷新/绑定方法
     */
    public abstract void bind(NavItem data, NavViewHolder oldHolder, int position,
                              @NonNull RecyclerNav recyclerNav);

    public abstract void onVisibilityChanged(boolean visible, int position, @NonNull RecyclerNav recyclerNav);
}
