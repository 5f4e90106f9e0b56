/*
 * A FrameLayout that hosts one render view, texture- or surface-based and built by
 * RenderViewFactory. It relays that view's surface lifecycle to two listener lists: view callbacks
 * and player surface callbacks. surfaceCallBack keeps surfaceReady and renderObject up to date, so
 * getRenderObject yields the surface only while it exists. Once the surface is ready and
 * readyRender has run, resetView can swap in a fresh render view. The replaced view is kept as
 * oldRenderView until readyRender or the next reset removes it, unless the reset_del_view config
 * removes it at once. Work on the view hierarchy requested from other threads is sent to the UI
 * thread.
 */
package com.tencent.qqlive.multimedia.tvkplayer.view;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.HandlerUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.player.RenderTarget;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Player video view
 *
 */
public class PlayerVideoView extends FrameLayout implements ITVKVideoViewBase,RenderTarget{

	private static final String LOG_TAG = "MediaPlayerMgr[TVK_PlayerVideoView.java]";

	/**
	 * Random number for each instance, used in logs and returned as a string by getSerialNO; two
	 * instances can draw the same value.
	 */
	private int serialNo = 0;
	/**
	 * oldRenderView holds the view replaced by resetView while the new one gets ready; readyRender
	 * or the next reset removes it.
	 */
	private RenderView renderView = null, oldRenderView = null;
	private List<IVideoViewCallBack> videoViewCallBacks;
	/**
	 * readyRendered is set by readyRender and cleared by resetView(true); together with
	 * surfaceReady it gates view replacement.
	 */
	private boolean readyRendered = false, resetFlag = false, textureView = false;
	private ViewGroup midLayout = null;
	private int renderMode = 0;
	private Context appContext;
	
	/**
	 * True from onSurfaceCreated until onSurfaceDestroyed or a replacing resetView.
	 */
	private boolean surfaceReady = false;
	private Object renderObject;
	private List<SurfaceCallback> playerCallBacks;
	/**
	 * layoutMode 1 makes RenderViewFactory receive true as its last argument. viewWidth and
	 * viewHeight remember the last reported surface size so that repeated change events can be
	 * filtered out.
	 */
	private int layoutMode = 0, viewWidth = 0, viewHeight = 0;
	private boolean opaque = false, useSoftware = false;


	/**
	 * PlayerVideoView
	 * @param context        context
	 * @param textureView    true use textureView, false use surfaceView
	 */
	public PlayerVideoView(Context context, boolean textureView) {
		// Both the superclass and appContext use the application context rather than the caller's
		// context.
		super(context.getApplicationContext());
		this.appContext = context.getApplicationContext();
		this.textureView = textureView;
		this.serialNo = (new Random()).nextInt();
		// Below API 14 the texture option is forced off, since TextureView first appeared in API
		// 14.
		if (Build.VERSION.SDK_INT < 14) {
			this.textureView = false;
		}

		initView();
	}

	/**
	 * PlayerVideoView
	 * @param context        context
	 * @param textureView    true use textureView, false use surfaceView
	 * @param opaque         opaque
	 * @param softHard       passed to the render view factory
	 * @param reset          reset flag
	 */
	public PlayerVideoView(Context context, boolean textureView, boolean opaque,
			boolean softHard, boolean reset) {
		super(context.getApplicationContext());
		this.appContext = context.getApplicationContext();
		this.textureView = textureView;
		this.opaque = opaque;
		this.useSoftware = softHard;
		this.resetFlag = reset;
		this.serialNo = (new Random()).nextInt();
		if (Build.VERSION.SDK_INT < 14) {
			this.textureView = false;
		}
		
		initView();
	}

	/**
	 * The outer view fills its parent, and the render view also fills it but is centered. The
	 * surface callback is attached before addView.
	 */
	private void initView() {
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		LayoutParams layoutParams1 = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		
		layoutParams1.gravity = Gravity.CENTER;
		this.setLayoutParams(layoutParams);
		renderView = RenderViewFactory.createRenderView(appContext, textureView, opaque, 
				useSoftware, layoutMode==1);
		renderView.setViewCallBack(surfaceCallBack);
		addView((View)renderView, layoutParams1);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	/**
	 * Add view call back
	 * @param back      IVideoViewCallBack
	 *
	 */
	@Override
	public void addViewCallBack(IVideoViewCallBack back) {
		// Null and duplicate listeners are ignored. The list is created on first use as
		// copy-on-write, so the notify loops can iterate while listeners are added or removed.
		if (back == null)
			return;

		if (videoViewCallBacks == null) {
			videoViewCallBacks = new CopyOnWriteArrayList<IVideoViewCallBack>();
		}

		if (!videoViewCallBacks.contains(back))
			videoViewCallBacks.add(back);
	}

	/**
	 * remove view call back
	 * @param back      IVideoViewCallBack
	 *
	 */
	@Override
	public void removeViewCallBack(IVideoViewCallBack back) {
		if (videoViewCallBacks != null && back != null && videoViewCallBacks.contains(back))
			videoViewCallBacks.remove(back);
	}

	/**
	 * View callbacks are notified before player callbacks, each list in registration order.
	 */
	private void notifySurfaceCreated(Object surface) {
		if (videoViewCallBacks != null) {
			for(IVideoViewCallBack back : videoViewCallBacks) {
				if (back != null)
					back.onSurfaceCreated(surface);
			}
		}
		
		if(playerCallBacks != null) {
			for(SurfaceCallback back : playerCallBacks) {
				if(back != null)
					back.onSurfaceCreated(surface);
			}
		}
	}

	/**
	 * IVideoViewCallBack receives onSurfaceDestroy, while SurfaceCallback receives
	 * onSurfaceDestroyed.
	 */
	private void notifySurfaceDestroyed(Object surface) {
		if (videoViewCallBacks != null) {
			for(IVideoViewCallBack back : videoViewCallBacks) {
				if (back != null)
					back.onSurfaceDestroy(surface);
			}
		}
		
		if(playerCallBacks != null) {
			for(SurfaceCallback back : playerCallBacks) {
				if(back != null)
					back.onSurfaceDestroyed(surface);
			}
		}
	}

	private void notifySurfaceChanged(Object surface) {
		if (videoViewCallBacks != null) {
			for(IVideoViewCallBack back : videoViewCallBacks) {
				if (back != null)
					back.onSurfaceChanged(surface);
			}
		}
		
		if(playerCallBacks != null) {
			for(SurfaceCallback back : playerCallBacks) {
				if(back != null)
					back.onSurfaceChanged(surface);
			}
		}
	}

	/**
	 * if ready
	 * @return     boolean
	 *
	 */
	@Override
	public boolean isSurfaceReady() {
		return surfaceReady;
	}

	/**
	 * ready to render
	 *
	 */
	@Override
	public void readyRender() {
		Logger2.i(LOG_TAG, "readyRender, " +
				", NO: " + serialNo + ", w: " + ((View)renderView).getWidth() +
				", h: " + ((View)renderView).getHeight() +
				", pw: " + getWidth() +
				", ph: " + getHeight());
		// The flag is set on the calling thread before any posted UI work runs, so a later
		// resetView sees it at once.
		readyRendered = true;
		if (Looper.myLooper() == Looper.getMainLooper()) {
			// With reset_del_view on, resetView has already removed the old view, so only the
			// reference is dropped; otherwise the old view is removed here.
			if(TVKMediaPlayerConfig.PlayerConfig.reset_del_view.getValue()) {
				oldRenderView = null;
			} else {
				if(oldRenderView != null){
					removeView((View)oldRenderView);
				}
				oldRenderView = null;
			}
			renderView.setOpaqueInfo(true);
			((View)renderView).requestFocus();
		}else {
			// Runs the same steps as the main-thread branch via HandlerUtils.
			HandlerUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(TVKMediaPlayerConfig.PlayerConfig.reset_del_view.getValue()) {
						oldRenderView = null;
					} else {
						if(oldRenderView != null){
							removeView((View)oldRenderView);
						}
						oldRenderView = null;
					}
					renderView.setOpaqueInfo(true);
					((View)renderView).requestFocus();
				}
			});
		}
		
		// This runs on the calling thread, not the UI thread, and passes 0, 0 to the render view.
		renderView.setDisplaySize(0, 0);
	}

	/**
	 * set fixed size
	 * @param width        width
	 * @param height       height
	 *
	 */
	@Override
	public void setFixedSize(int width, int height) {
		Logger2.i(LOG_TAG, "setFixedSize, vW: " + width + ", vH: " + height + ", NO: " + serialNo);
		// Non-positive sizes are ignored; for example, 1280x0 leaves the render view unchanged.
		if (width <= 0 || height <= 0){
			return;
		}
		renderView.setFixedSize(width, height);
		if (Looper.getMainLooper() == Looper.myLooper())
			((View)renderView).requestLayout();
		else {
			HandlerUtils.postOnUiThread(new Runnable(){
				@Override
				public void run() {
					((View)renderView).requestLayout();
				}
			});
		}
	}

	/**
	 * get render object
	 * @return       Object
	 *
	 */
	@Override
	public Object getRenderObject() {
		// Returns null before creation, after destruction, and right after a replacing reset.
		if (surfaceReady)
			return renderObject;
		return null;
	}

	/**
	 * get view render mode
	 * @return       view render mode
	 *
	 */
	@Override
	public int getViewRenderMode() {
		return renderMode;
	}

	/**
	 * add surface callback
	 * @param back           back
	 *
	 */
	@Override
	public void addSurfaceCallBack(SurfaceCallback back) {
		if(back == null)
			return;
		if(playerCallBacks == null){
			playerCallBacks = new CopyOnWriteArrayList<SurfaceCallback>();
		}
		if(!playerCallBacks.contains(back))
			playerCallBacks.add(back);
	}

	/**
	 * remove surface callback
	 * @param back           back
	 *
	 */
	@Override
	public void removeSurfaceCallBack(SurfaceCallback back) {
		if(playerCallBacks != null && back != null && playerCallBacks.contains(back))
			playerCallBacks.remove(back);
	}

	/**
	 * set xy axis
	 * @param mXYaxis           render mode
	 *
	 */
	@Override
	public void setXYaxis(int mXYaxis) {
		// renderMode is updated only if renderView.setXYaxis does not throw, and exceptions are
		// logged and swallowed. Layout is posted even when already on the main thread.
		try {
			renderView.setXYaxis(mXYaxis);
			renderMode = mXYaxis;
			HandlerUtils.postOnUiThread(new Runnable() {
				@Override
				public void run() {
					((View) renderView).requestLayout();
				}
			});
			
		} catch (Exception e) {
			Logger2.printException(LOG_TAG, e);
		}
	}

	/**
	 * set scale param
	 * @param w            scale
	 *
	 */
	@Override
	public void setScaleParam(float w) {
		renderView.setScaleParam(w);
	}

	/**
	 * reset view
	 * @param reset     reset
	 *
	 */
	@Override
	public void resetView(final boolean reset) {
		// Off the main thread, the method re-invokes itself on the UI thread and returns, so
		// everything below runs on the main thread.
		if(Looper.myLooper() != Looper.getMainLooper()){
			HandlerUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					resetView(reset);
				}
			});
			return;
		}
		// A new render view is built only when reset is true, the surface is ready and readyRender
		// has run; otherwise only the flag reset below applies.
		if (surfaceReady && readyRendered) {
			if (reset) {
				LayoutParams layoutParams2 = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				layoutParams2.gravity = Gravity.CENTER;

				// State is cleared first, so getRenderObject returns null until the new view
				// reports onSurfaceCreated.
				surfaceReady = false;
				renderObject = null;
				renderView.setViewCallBack(null);
				View newShow = (View)RenderViewFactory.createRenderView(appContext, textureView, opaque, 
						useSoftware, layoutMode==1);
				((RenderView)newShow).setViewCallBack(surfaceCallBack);
				newShow.setVisibility(View.VISIBLE);
				((RenderView)newShow).setOpaqueInfo(true);
				((RenderView)newShow).setXYaxis(renderMode);
				renderView.setOpaqueInfo(false);
				
				if(TVKMediaPlayerConfig.PlayerConfig.reset_del_view.getValue()){
					removeView((View)renderView);
					oldRenderView = null;	
				} else {
					
					// Only one old view is kept; any earlier one still waiting is removed first.
					if (oldRenderView != null) {
						removeView((View) oldRenderView);
					}
					oldRenderView = renderView;
				}
				// The replacement is added last, so it sits on top of an old view still in the
				// layout.
				addView(newShow, layoutParams2);
				renderView = (RenderView)newShow;
				
			}

		}

		// 视图部分的默认参数设置
		if (reset) {
			// These defaults are applied whether or not a new view was created.
			layoutMode = 0;
			resetFlag = false;
			readyRendered = false;
			Logger2.i(LOG_TAG, "resetView " + ", NO: " + serialNo);
		}

		// midLayout's children are cleared on every call, reset or not.
		if (midLayout != null)
			midLayout.removeAllViews();
	}

	/**
	 * set mid layout
	 * @param view    view
	 *
	 */
	@Override
	public void setMidLayout(View view) {
		if (view != null) {
			// A ViewStub is inflated and its result kept; a view that is neither a stub nor a
			// ViewGroup leaves midLayout unchanged.
			if (view instanceof ViewStub)
				midLayout = (ViewGroup) ((ViewStub) view).inflate();
			else if (view instanceof ViewGroup)
				midLayout = (ViewGroup) view;
		}
	}

	/**
	 * get mid layout
	 * @return        ViewGroup
	 *
	 */
	@Override
	public ViewGroup getMidLayout() {
		return midLayout;
	}

	/**
	 * get current display view
	 * @return      View
	 *
	 */
	@Override
	public View getCurrentDisplayView() {
		return (View)renderView;
	}

	/**
	 * get serial no
	 * @return    serial no
	 *
	 */
	@Override
	public String getSerialNO() {
		return String.valueOf(serialNo);
	}

	/**
	 * set degree
	 * @param degree     degree
	 * @return           set degree result
	 *
	 */
	@Override
	public boolean setDegree(int degree) {
		// The result is returned at once, while the layout request is posted and any exception it
		// throws is only logged.
		boolean result = renderView.setDegree(degree);
		HandlerUtils.postOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					((View) renderView).requestLayout();
				} catch (Exception e) {
					Logger2.i(LOG_TAG, "setdegree not in main looper ");
				}

			}
		});
		return result;
	}

	/**
	 * set display size of the render view
	 * @param w
	 * @param h
	 *
	 */
	@Override
	public void setDisplaySize(int w, int h) {
		if (renderView != null) {
			renderView.setDisplaySize(w, h);
		}
	}

	/**
	 * Surface callback
	 *
	 */
    private RenderView.SurfaceCallBack surfaceCallBack= new RenderView.SurfaceCallBack() {
		@Override
		public void onSurfaceCreated(Object surface, int w, int h) {
			surfaceReady = true;
			Logger2.i(LOG_TAG, "onViewCreated, is textrueview: "
                    + textureView + "NO: "
                    + serialNo + ", w: " + w + ", h: " + h + ", pw: "
                    + getWidth() + ", ph: " + getHeight());
			renderObject = surface;

			notifySurfaceCreated(surface);
		}

		@Override
		public void onSurfaceChanged(Object surface, int w, int h) {
			// Repeated sizes are skipped; two 1920x1080 changes notify once. The stored size is
			// not reset on destroy or reset, so a recreated surface of the same size also sends no
			// change.
			if (viewWidth == w && viewHeight == h){
				return;
			}
			
			Logger2.i(LOG_TAG, "onViewChanged, " +
					"NO: " + serialNo + ", w: " + w + ", h: " + h + 
					", pw: " + getWidth() + ", ph: " + getHeight());
			
			viewWidth = w;
			viewHeight = h;
			renderObject = surface;
			notifySurfaceChanged(surface);
		}

		@Override
		public void onSurfaceDestroyed(Object surface) {
			Logger2.i(LOG_TAG, "surfaceDestroyed, NO: " + serialNo);
			// renderObject is kept, but getRenderObject returns null because surfaceReady is now
			// false.
			surfaceReady = false;

			notifySurfaceDestroyed(surface);
		}
	};
}
