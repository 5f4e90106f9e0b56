/*
 * Holder whose bind and visibility callbacks do nothing, so the item view stays as it was passed
 * to the constructor, whatever NavItem or position it gets.
 */
package recycler.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.recyclerNav.RecyclerNav;

public class SimpleViewHolder extends NavViewHolder {
    public SimpleViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(NavItem data, NavViewHolder oldHolder, int pos, @NonNull RecyclerNav nav) {

    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser, int position, @NonNull RecyclerNav recyclerNav) {

    }
}
