package com.tencent.qqlive.multimedia.tvkplayer.view;

/**
 * Drawing surface used by PlayerVideoView. Every implementation is also cast to View there, so it
 * must be a View subclass.
 */
public interface RenderView {

	/**
	 * The surface is passed as Object. PlayerVideoView hands it to players as the render object,
	 * valid from created until destroyed.
	 */
	public interface SurfaceCallBack{

		/**
		 * Surface created
		 * @param surface            surface
		 * @param width              width
		 * @param height             height
		 *
		 */
		public void onSurfaceCreated(Object surface, int width, int height);

		/**
		 * Surface changed
		 * @param surface            surface
		 * @param width              width
		 * @param height             height
		 *
		 */
		public void onSurfaceChanged(Object surface, int width, int height);

		/**
		 * Surface destroyed
		 * @param surface            surface
		 *
		 */
		public void onSurfaceDestroyed(Object surface);
	};

	/**
	 * set surface callback
	 * @param back            back
	 *
	 */
    public void setViewCallBack(SurfaceCallBack back);

	/**
	 * set display size
	 * @param width            width
	 * @param height           height
	 *
	 */
    public void setDisplaySize(int width, int height);

	/**
	 * set fixed size
	 * @param width            width
	 * @param height           height
	 *
	 */
    public void setFixedSize(int width, int height);

	/**
	 * set scale param
	 * @param w            w
	 *
	 */
	public void setScaleParam(float w);

	/**
	 * set opaque info
	 * @param isOpaque            isOpaque
	 *
	 */
	public void setOpaqueInfo(boolean isOpaque);

	/**
	 * set xy axis
	 * @param mXYaxis   xy axis
	 *
	 */
	public void setXYaxis(int mXYaxis);

	/**
	 * Returns whether the rotation was applied. PlayerVideoView passes this back to its caller and
	 * requests a layout either way.
	 */
	public boolean setDegree(int degree);
}
