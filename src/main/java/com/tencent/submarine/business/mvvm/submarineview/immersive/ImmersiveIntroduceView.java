/*
 * A title bar view that fills itself from a layout fetched through AsyncInflateManager and sets
 * the title control's layer type. When it detaches, it queues an asynchronous inflate of the same
 * layout, with MAX_CACHE_VIEW as the count.
 */
package com.tencent.submarine.business.mvvm.submarineview.immersive;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType;
import com.tencent.submarine.android.component.playerwithui.view.PlayerTopControlTitleLayout;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;
import com.tencent.submarine.business.mvvm.R;

/**沉浸式-标题*/
public class ImmersiveIntroduceView extends FrameLayout {

    public static final int IMMERSIVE_INTRODUCE_LAYOUT = R.layout.immersive_introduce_content_view;
    /**
     * Count passed to asyncInflateView each time one of these views detaches.
     */
    public static final int MAX_CACHE_VIEW = 3;

    private PlayerTopControlTitleLayout optPlayerTopControlTitleLayout;

    public ImmersiveIntroduceView(@NonNull Context context) {
        this(context, null);
    }

    public ImmersiveIntroduceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImmersiveIntroduceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // This view is passed as parent, and the title lookup below relies on the content ending
        // up under it; if title_layout is absent, findViewById returns null and setUIType throws.
        AsyncInflateManager.getInstance().getInflatedView(context, IMMERSIVE_INTRODUCE_LAYOUT, this, null);
        optPlayerTopControlTitleLayout = findViewById(com.tencent.submarine.business.mvvm.R.id.title_layout);
        optPlayerTopControlTitleLayout.setUIType(PlayerLayerType.MAIN_TITLE_CONTROL_LAYER);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The inflate is posted as a task rather than run inside the detach call itself.
        AsyncInflateManager.getInstance().postAsyncInflateTask(()->{
            AsyncInflateManager.getInstance().asyncInflateView(getContext(), IMMERSIVE_INTRODUCE_LAYOUT, MAX_CACHE_VIEW);
        });
    }

    /**
     * Usable only after construction, because initView is what sets the title layout.
     */
    public void setTitle(String mainTitle, String subTitle){
        optPlayerTopControlTitleLayout.setCommonTitle(mainTitle, subTitle);
    }
}
