package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * RecyclerView subclass with no state of its own; every constructor forwards to its matching super
 * constructor.
 */
public class SubRecyclerView extends RecyclerView {
    public SubRecyclerView(Context context) {
        super(context);
    }

    public SubRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Delegates straight to RecyclerView; it is public here (RecyclerView keeps it to its package)
     * so that subclasses in other packages can override it.
     */
    @Override
    public void dispatchLayout() {
        super.dispatchLayout();
    }
}
