/*
 * Wraps one yoga node per element and mirrors its child list in a tree of LayoutEngine objects.
 * Style strings are turned into yoga sizes and positions through the coordinate system's reverse
 * mappings. After yoga lays the tree out, getRect and getPoint read the layout in virtual units,
 * map it forward to real pixels and cache it. dirty or reset must run after layout changes, since
 * the caches are never refreshed on their own, and translate shifts only these cached values.
 */
package com.tencent.vigx.dynamicrender.yoga;

import com.tencent.vigx.dynamicrender.StringUtils;
import com.tencent.vigx.dynamicrender.drassert.Assertion;
import com.tencent.vigx.dynamicrender.helper.PointF;
import com.tencent.vigx.dynamicrender.helper.RectF;
import com.tencent.vigx.dynamicrender.log.LLog;
import com.tencent.vigx.dynamicrender.parser.ValueParse;
import com.tencent.vigx.dynamicrender.renderengine.ICoordinateSystem;

import java.util.ArrayList;

public class LayoutEngine extends LayoutProperty {

	private static final String TAG = "LayoutEngine";

	/** 子元素集合 */
	private ArrayList<LayoutEngine> mChildren = new ArrayList<LayoutEngine>();

	/**
	 * Reverse methods turn incoming values into virtual units for yoga; forward methods turn yoga
	 * output into real pixels.
	 */
	private ICoordinateSystem mCoordinateSystem;

	/**
	 * Cached real origin from getPoint; null means not yet computed.
	 */
	private PointF mPoint;

	/**
	 * Null until a parent's addChild or a setParent call sets it.
	 */
	private LayoutEngine mParent = null;

	/** 节点的大小 */
	private RectF mRect;

	/** 对应的 yogaNode */
	private IYogaNode yogaNode;

	public LayoutEngine(IYogaNode yogaNode, ICoordinateSystem coordinate) {
		this.yogaNode = yogaNode;
		this.mCoordinateSystem = coordinate;
		this.mPoint = null;
		this.mRect = null;
	}

	/**
	 * 添加子元素
	 * 
	 * @param engine
	 *            子元素
	 * @param index
	 *            子元素下标
	 */
	public void addChild(LayoutEngine engine, int index) {
		if (engine == null) {
			Assertion.throwEx("engine must not be null");
		}
		// The index may equal the size, which appends; if Assertion.throwEx returns, the return
		// below leaves both trees unchanged.
		if (index < 0 || index > mChildren.size()) {
			Assertion.throwEx(
					"LayoutEngine addChild index out of limit, mChildren.size=" + mChildren.size() + " index=" + index);
			return;
		}
		// An existing index is overwritten, not shifted: the old child is dropped from this list
		// and, below, from the yoga node, so adding at index 1 of three children still leaves
		// three.
		if (index < mChildren.size()) {
			mChildren.set(index, engine);
		} else {
			mChildren.add(engine);
		}

		if (engine.getYogaNode() == null) {
			Assertion.throwEx("yoganode must not be null");
		}
		// The yoga node changes only when its child count reaches the index, replacing the child
		// there or appending at the end; past that, the yoga node is left as it is.
		if (index <= yogaNode.getChildCount()) {
			if (index < yogaNode.getChildCount()) {
				yogaNode.removeChildAt(index);
			}
			yogaNode.addChildAt(engine.getYogaNode(), index);
		}

		engine.setParent(this);

	}

	/**
	 * Marks yoga for relayout and drops the cached rect and point, so the next read uses fresh
	 * results.
	 */
	public void dirty() {
		getYogaNode().dirty();
		reset();
	}

	/**
	 * 获取坐标系统
	 *
	 * @return 坐标系
	 */
	@Override
	public final ICoordinateSystem getCoordinateSystem() {
		return mCoordinateSystem;
	}

	public final float getMarginHorizontal(int direction) {
		// Only direction codes 0, 2 and 6 count as horizontal here; any other code yields 0
		// without reading the node.
		if (direction != 0 && direction != 2 && direction != 6) {
			return 0.0f;
		}
		float res = 0.0f;
		IYogaValue value = yogaNode.getMargin(direction);
		// Unit 2 is a fraction of this node's own rect width, already in real pixels, so the
		// coordinate system is skipped: 0.25 of a 400 px rect gives 100. A fraction above 1
		// throws.
		if (value.unit() == 2) {
			res = value.value() * this.getRect().width();
			if (value.value() > 1.0f) {
				throw new RuntimeException("value is bigger than 1");
			}
			return res;
		} else if (value.unit() == 1) {
			res = value.value();
		} else {
			return 0.0f;
		}
		return mCoordinateSystem.getWidth(res);
	}

	public final float getMarginVertical(int direction) {
		// Mirror of getMarginHorizontal for codes 1, 3 and 7, scaling by rect height and
		// getHeight.
		if (direction != 1 && direction != 3 && direction != 7) {
			return 0.0f;
		}
		float res = 0.0f;
		IYogaValue value = yogaNode.getMargin(direction);
		if (value.unit() == 2) {
			res = value.value() * this.getRect().height();
			if (value.value() > 1.0f) {
				throw new RuntimeException("value is bigger than 1");
			}
			return res;
		} else if (value.unit() == 1) {
			res = value.value();
		} else {
			return 0.0f;
		}
		return mCoordinateSystem.getHeight(res);
	}

	/**
	 * Same unit rules as the margin methods, read from the node's padding.
	 */
	public final float getPaddingHorizontal(int direction) {
		if (direction != 0 && direction != 2 && direction != 6) {
			return 0.0f;
		}
		float res = 0.0f;
		IYogaValue value = yogaNode.getPadding(direction);
		if (value.unit() == 2) {
			res = value.value() * this.getRect().width();
			if (value.value() > 1.0f) {
				throw new RuntimeException("value is bigger than 1");
			}
			return res;
		} else if (value.unit() == 1) {
			res = value.value();
		} else {
			return 0.0f;
		}
		return mCoordinateSystem.getWidth(res);
	}

	/**
	 * Vertical padding with the same rules, for codes 1, 3 and 7.
	 */
	public final float getPaddingVertical(int direction) {
		if (direction != 1 && direction != 3 && direction != 7) {
			return 0.0f;
		}
		float res = 0.0f;
		IYogaValue value = yogaNode.getPadding(direction);
		if (value.unit() == 2) {
			res = value.value() * this.getRect().height();
			if (value.value() > 1.0f) {
				throw new RuntimeException("value is bigger than 1");
			}
			return res;
		} else if (value.unit() == 1) {
			res = value.value();
		} else {
			return 0.0f;
		}
		return mCoordinateSystem.getHeight(res);
	}

	public LayoutEngine getParent() {
		return mParent;
	}

	/**
	 * 获取真实坐标点
	 *
	 * @return 返回坐标
	 */
	public final PointF getPoint() {
		// Computed once from yoga's layout position and cached; reset or dirty must clear it
		// before new layout results show.
		if (mPoint == null) {
			final float x = yogaNode.getLayoutX();
			final float y = yogaNode.getLayoutY();
			final float realX = mCoordinateSystem.getX(x);
			final float realY = mCoordinateSystem.getY(y);
			mPoint = new PointF(realX, realY);
		}
		return mPoint;
	}

	/**
	 * 获取真实虚拟区域，相对与父节点
	 *
	 * @return 区域
	 */
	public final RectF getRect() {
		if (mRect == null) {
			final float x = yogaNode.getLayoutX();
			final float y = yogaNode.getLayoutY();
			final float w = yogaNode.getLayoutWidth();
			final float h = yogaNode.getLayoutHeight();
			float realX = mCoordinateSystem.getX(x);
			float realY = mCoordinateSystem.getY(y);
			float realW = mCoordinateSystem.getWidth(w);
			float realH = mCoordinateSystem.getHeight(h);
			mRect = new RectF(realX, realY, realX + realW, realY + realH);
			// A NaN edge gives a fresh empty rect on each call and leaves the cache empty, so the
			// next call computes again.
			if (Float.isNaN(mRect.left) || Float.isNaN(mRect.top) || Float.isNaN(mRect.right)
					|| Float.isNaN(mRect.bottom)) {
				mRect = null;
				return new RectF(0, 0, 0, 0);
			}
			LLog.d(LayoutEngine.TAG, "getRect  = " + mRect.toString());
		}

		return mRect;
	}

	/**
	 * 获取组件所对应的yogaNode
	 *
	 * @return yogaNode
	 */
	@Override
	public final IYogaNode getYogaNode() {
		return yogaNode;
	}

	public void reset() {
		mRect = null;
		mPoint = null;
	}

	/**
	 * 设置节点Bottom属性
	 *
	 * @param value
	 *            bottom值，根据单位来定义
	 */
	public void setBottom(String value) {
		// The ValueParse type picks the conversion: 4 goes through the reverse mapping with type
		// 1, 2 passes a percent, 3 divides by the coordinate factor only, 1 passes the number to
		// yoga as it is, and any other type is ignored.
		ValueParse mValue = new ValueParse();
		mValue.set(value);
		int type = mValue.getType();
		float output = 0f;
		switch (type) {
		case 4:
			// Example with DefaultCoordinateSystem at density 2 and factor 1: 12 becomes 24 px,
			// then 24 virtual units.
			output = getCoordinateSystem().getReverseHeight(mValue.getValue(), 1);
			getYogaNode().setPosition(3, output);
			break;

		case 2:
			// 百分比
			getYogaNode().setPositionPercent(3, mValue.getValue());
			break;
		case 3:
			// 直接是dpi单位时
			output = getCoordinateSystem().getReverseHeight(mValue.getValue());
			getYogaNode().setPosition(3, output);
			break;

		case 1:
			getYogaNode().setPosition(3, mValue.getValue());
			break;

		default:
			break;
		}
	}

	/**
	 * 设置Flex盒子的高度
	 *
	 * @param data
	 *            flex高度
	 */
	public void setHeight(Object data) {
		// Null, or a string that StringUtils.isEmpty rejects, leaves the height unchanged.
		if (data == null) {
			return;
		}
		if (data instanceof String) {
			String newData = StringUtils.parseString(data);
			if (!StringUtils.isEmpty(newData)) {
				ValueParse mValue = new ValueParse();
				mValue.set(newData);
				int type = mValue.getType();
				float output = 0f;
				switch (type) {
				case 4:
					output = getCoordinateSystem().getReverseWidth(mValue.getValue(), 1);
					getYogaNode().setHeight(output);
					break;

				case 2:
					// 百分比
					getYogaNode().setHeightPercent(mValue.getValue());
					break;
				case 3:
					// 直接是dpi单位时
					output = getCoordinateSystem().getReverseWidth(mValue.getValue());
					getYogaNode().setHeight(output);
					break;

				case 1:
					getYogaNode().setHeight(mValue.getValue());
					break;
				case 0:
					// 属性未填写时的处理
					getYogaNode().setHeightAuto();
					break;

				default:
					break;
				}
			}
		} else if (data instanceof Integer || data instanceof Long || data instanceof Float) {
			// Integer, Long and Float values are taken as virtual units with no conversion; other
			// number types such as Double are ignored.
			getYogaNode().setHeight(StringUtils.parseFloat(data));
		}
	}

	/**
	 * 设置节点Left属性
	 *
	 * @param value
	 *            left值，根据单位来定义
	 */
	public void setLeft(String value) {
		// Same type codes as setBottom, with the width mappings and edge code 0.
		ValueParse mValue = new ValueParse();
		mValue.set(value);
		int type = mValue.getType();
		float output = 0f;
		switch (type) {
		case 4:
			output = getCoordinateSystem().getReverseWidth(mValue.getValue(), 1);
			getYogaNode().setPosition(0, output);
			break;

		case 2:
			// 百分比
			getYogaNode().setPositionPercent(0, mValue.getValue());
			break;
		case 3:
			// 直接是dpi单位时
			output = getCoordinateSystem().getReverseWidth(mValue.getValue());
			getYogaNode().setPosition(0, output);
			break;

		case 1:
			getYogaNode().setPosition(0, mValue.getValue());
			break;

		default:
			break;
		}
	}

	/**
	 * 设置节点的父元素
	 * 
	 * @param parent
	 *            父元素
	 */
	public void setParent(LayoutEngine parent) {
		mParent = parent;
	}

	/**
	 * 设置节点Right属性
	 *
	 * @param value
	 *            right值，根据单位来定义
	 */
	public void setRight(String value) {
		// As setLeft, on edge code 2.
		ValueParse mValue = new ValueParse();
		mValue.set(value);
		int type = mValue.getType();
		float output = 0f;
		switch (type) {
		case 4:
			output = getCoordinateSystem().getReverseWidth(mValue.getValue(), 1);
			getYogaNode().setPosition(2, output);
			break;

		case 2:
			// 百分比
			getYogaNode().setPositionPercent(2, mValue.getValue());
			break;
		case 3:
			// 直接是dpi单位时
			output = getCoordinateSystem().getReverseWidth(mValue.getValue());
			getYogaNode().setPosition(2, output);
			break;

		case 1:
			getYogaNode().setPosition(2, mValue.getValue());
			break;

		default:
			break;
		}
	}

	/**
	 * 设置节点top属性
	 *
	 * @param value
	 *            top值，根据单位来定义
	 */
	public void setTop(String value) {
		// As setBottom, on edge code 1.
		ValueParse mValue = new ValueParse();
		mValue.set(value);
		int type = mValue.getType();
		float output = 0f;
		switch (type) {
		case 4:
			output = getCoordinateSystem().getReverseHeight(mValue.getValue(), 1);
			getYogaNode().setPosition(1, output);
			break;

		case 2:
			// 百分比
			getYogaNode().setPositionPercent(1, mValue.getValue());
			break;
		case 3:
			// 直接是dpi单位时
			output = getCoordinateSystem().getReverseHeight(mValue.getValue());
			getYogaNode().setPosition(1, output);
			break;

		case 1:
			getYogaNode().setPosition(1, mValue.getValue());
			break;

		default:
			break;
		}
	}

	/**
	 * Same parsing as setHeight, but any non-null input also marks the yoga node dirty at the end,
	 * even when nothing was set; the cached rect and point are not cleared.
	 */
	public void setWidth(Object data) {
		if (data == null) {
			return;
		}
		if (data instanceof String) {
			String newData = StringUtils.parseString(data);
			if (!StringUtils.isEmpty(newData)) {
				ValueParse mValue = new ValueParse();
				mValue.set(newData);
				int type = mValue.getType();
				float output = 0f;
				switch (type) {
				case 4:
					output = getCoordinateSystem().getReverseWidth(mValue.getValue(), 1);
					getYogaNode().setWidth(output);
					break;

				case 2:
					// 百分比
					getYogaNode().setWidthPercent(mValue.getValue());
					break;
				case 3:
					// 直接是dpi单位时
					output = getCoordinateSystem().getReverseWidth(mValue.getValue());
					getYogaNode().setWidth(output);
					break;

				case 1:
					getYogaNode().setWidth(mValue.getValue());
					break;
				case 0:
					// 属性未填写时的处理
					getYogaNode().setWidthAuto();
					break;

				default:
					break;
				}
			}
		} else if (data instanceof Integer || data instanceof Long || data instanceof Float) {
			getYogaNode().setWidth(StringUtils.parseFloat(data));
		}
		getYogaNode().dirty();
	}

	/**
	 * 根据来自外部的变化量重新计算元素的大小（用于内部元素相对与外部Flex容器的偏移）
	 *
	 * @param dX
	 *            X轴偏移量
	 * @param dY
	 *            Y轴偏移量
	 */
	public void translate(float dX, float dY) {
		// Moves the cached rect and point in place, so the shift lasts until reset or dirty drops
		// the caches; if getRect falls back to an empty rect because of NaN layout, that shift is
		// lost.
		this.getRect().offset(dX, dY);
		this.getPoint().offset(dX, dY);
		LLog.d("transform", "transform x = " + dX + " , y = " + dY);
	}
}
