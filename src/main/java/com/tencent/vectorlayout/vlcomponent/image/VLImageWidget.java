/*
 * Turns an image node into a Litho VLImage component, converting the src attribute to an absolute
 * URL and the placeholder only when it does not contain ":/". An anonymous ImageLoadListener given
 * to the component records the measure specs and the image size reported by the view. It also
 * forwards load results to the context's event listener. The recorded size is passed into each
 * later component build, and a size change requests a rebuild only once both measure specs have
 * been received.
 */
package com.tencent.vectorlayout.vlcomponent.image;

import android.view.View;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.tencent.vectorlayout.core.event.IClickEventResponder;
import com.tencent.vectorlayout.core.node.VLBaseNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.url.VLImageUrl;
import com.tencent.vectorlayout.core.widget.VLBaseWidget;
import com.tencent.vectorlayout.core.widget.setter.BaseLithoAttributeSetter;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.vnutil.tool.Utils;

import java.util.List;

/**
 * vl中图片组件对应的Widget，它构建Litho Image组件
 */
class VLImageWidget extends VLBaseWidget implements IClickEventResponder {

    private static final String TAG = "VLImageWidget";

    /**
     * Volatile because these are written from the view callbacks and read when the component is
     * built.
     */
    private volatile int mImageWidth;  //用于记录图片的实际宽度
    private volatile int mImageHeight; //用于记录图片的实际高度

    //保存从ImageView中回调得到的宽高MeasureSpec
    private volatile Integer mWidthMeasureSpec;
    private volatile Integer mHeightMeasureSpec;

    /**
     * One attribute setter shared by every image widget.
     */
    private final static VLImageAttributeSetter IMAGE_ATTRIBUTE_SETTER = new VLImageAttributeSetter();

    /**
     * Created once per widget and handed to every component built, so all of them report into the
     * same fields.
     */
    private final VLImageView.ImageLoadListener mImageLoadCallback = new VLImageView.ImageLoadListener() {
        @Override
        public void onSetMeasureSpec(int widthSpec, int heightSpec) {
            mWidthMeasureSpec = widthSpec;
            mHeightMeasureSpec = heightSpec;
        }

        @Override
        public void onImageLoad(View imageView, boolean isSuccess, int width, int height) {
            // Passes the result straight through; on failure the view reports a size of 0 by 0.
            mVLContext.getEventListener().notifyImageLoad(VLImageWidget.this, isSuccess, width, height);
        }

        @Override
        public void onImageSizeChanged(int width, int height) {
            mImageWidth = width;
            mImageHeight = height;
            //只有在设置了MeasureSpec后，实际宽高发生变化时才重新触发打包操作
            if (mWidthMeasureSpec == null || mHeightMeasureSpec == null) {
                return;
            }
            invalidate(1);
        }
    };

    public VLImageWidget(VLBaseNode vlNode, VLContext context, VLForContext forContext, String tagName) {
        super(vlNode, context, forContext, tagName);
    }

    @Override
    public BaseLithoAttributeSetter<Component.Builder<?>> onCreateAttrSetter() {
        return IMAGE_ATTRIBUTE_SETTER;
    }

    /**
     * Reads the image size recorded so far; before any load both values are 0.
     */
    @Override
    public Component.Builder<?> onCreateLithoComponent(ComponentContext context, IVLCssAttrs cssAttrs, List<Component.Builder<?>> childComponent) {
        //将原始图片地址转变为绝对地址
        String vlImgUrl = VLImageUrl.getAbsoluteImageUrl(getVLContext(), cssAttrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_SRC));
        //占位图地址中不含":/"时，才将其转变为绝对地址
        String placeHolderUrl = cssAttrs.getCssValue(VLCssAttrType.VL_RICH_CSS_ATTRIBUTE_TYPE_PLACE_HOLDER);
        if (!Utils.isEmpty(placeHolderUrl) && !placeHolderUrl.contains(":/")) {
            placeHolderUrl = VLImageUrl.getAbsoluteImageUrl(getVLContext(), placeHolderUrl);
        }
        return VLImage.create(context)
                .imageWidth(mImageWidth)
                .imageHeight(mImageHeight)
                .imgUrl(vlImgUrl)
                .placeholderImageUrl(placeHolderUrl)
                .imageLoadListener(mImageLoadCallback)
                .eventCallback(getLithoEventCallback());
    }
}
