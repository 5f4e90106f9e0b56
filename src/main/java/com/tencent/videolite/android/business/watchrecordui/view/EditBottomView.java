/*
 * The bottom bar used in edit mode. It inflates a layout holding a SelectAllView and an
 * ActionView, and exposes them only through the SelectAllControl and ActionButton interfaces. This
 * lets edit logic drive the bar without knowing the concrete views. Visibility is switched for the
 * bar as a whole.
 */
package com.tencent.videolite.android.business.watchrecordui.view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewHelper;
import com.tencent.videolite.android.business.watchrecordui.edit.ActionButton;
import com.tencent.videolite.android.business.watchrecordui.edit.EditBottomBar;
import com.tencent.videolite.android.business.watchrecordui.edit.SelectAllControl;

public class EditBottomView extends ConstraintLayout implements EditBottomBar {

    /**
     * Package-private and assigned once in initView. They stay null if the inflated layout lacks
     * those ids, and the casts throw if the ids belong to other view types.
     */
    SelectAllView selectAllView;
    ActionView actionView;


    public EditBottomView(Context context) {
        this(context, null);
    }

    public EditBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hh, this);
        selectAllView = (SelectAllView) findViewById(R.id.q3);
        actionView = (ActionView) findViewById(R.id.e8);
    }

    @Override
    public void setVisible(boolean visible) {
        // Hidden uses GONE rather than INVISIBLE, so the bar gives up its space in the parent
        // layout.
        if (visible) {
            ViewHelper.setVisibility(this, View.VISIBLE);
        } else {
            ViewHelper.setVisibility(this, View.GONE);
        }
    }

    @Override
    public SelectAllControl getSelectAllView() {
        return selectAllView;
    }

    @Override
    public ActionButton getActionView() {
        return actionView;
    }
}
