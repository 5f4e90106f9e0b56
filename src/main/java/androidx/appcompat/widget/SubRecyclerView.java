package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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
     * Delegates straight to RecyclerView and adds no behaviour.
     */
    @Override
    public void dispatchLayout() {
        super.dispatchLayout();
    }
}
