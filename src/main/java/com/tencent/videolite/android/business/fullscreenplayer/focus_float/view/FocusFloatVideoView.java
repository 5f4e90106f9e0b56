/*
 * Shows one focus-float video entry. The constructor looks up a container, mark label, poster
 * image, title text and shadow view by id, and bind stores the view model and ties its four
 * properties to those views through DataBinder. A click on the container sends the view model's
 * click report, forwards the click with this view to the view model's item listener, and then
 * notifies EventCollector. bind must run before the first click, because the listener reads the
 * stored view model.
 */
package com.tencent.videolite.android.business.fullscreenplayer.focus_float.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;
import com.tencent.qqlive.modules.mvvm_architecture.binding.DataBinder;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.business.fullscreenplayer.focus_float.vm.RevisionFocusFloatVideoVM;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.mvvm.BaseLayoutView;

public class FocusFloatVideoView extends BaseLayoutView implements MVVMView<RevisionFocusFloatVideoVM> {

    FrameLayout    container;
    MarkLabelView markLabel;
    LiteImageView  poster;
    TextView       title;
    View           shadow;

    private RevisionFocusFloatVideoVM viewModel;

    public FocusFloatVideoView(Context context) {
        super(context);
        inflateLayout();
    }

    /**
     * Views are looked up once here and kept in fields, so every later bind reuses the same view
     * instances.
     */
    private void inflateLayout() {
        container = findViewById(R.id.dx);
        markLabel = findViewById(R.id.pc);
        poster = findViewById(R.id.p8);
        title = findViewById(R.id.h3);
        shadow = findViewById(R.id.pf);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is fixed: analytics report, then the item listener, then
                // EventCollector with the clicked container view.
                viewModel.reportClick();

                viewModel.getItemListener().onClick(FocusFloatVideoView.this);

                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    public void bind(RevisionFocusFloatVideoVM viewModel) {
        // The reference is kept so the click listener set up in inflateLayout can reach the
        // currently bound model.
        this.viewModel = viewModel;

        DataBinder.bind(markLabel, this.viewModel.decorators);
        DataBinder.bind(poster, this.viewModel.poster);
        DataBinder.bind(title, this.viewModel.titleInfo);
        // The shadow follows the visibility property, which the view model sets to GONE once it
        // has bound data, so the shadow is hidden after a successful bind.
        DataBinder.bind(shadow, this.viewModel.visibility);
    }

    @Override
    protected int getLayoutId() {
        // Every id looked up in inflateLayout must exist in this layout, since findViewById
        // returns null for a missing id.
        return R.layout.ep;
    }
}
