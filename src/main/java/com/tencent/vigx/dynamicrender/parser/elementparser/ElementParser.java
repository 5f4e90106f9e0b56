/*
 * Copies the shared visual and behavioural attributes of a parsed input node onto a BaseElement.
 * The attach methods supply an ID generator and, optionally, a ValueParse. Then parse hands the
 * input to applyBaseProperty, which checks each key's input type and calls the matching setter
 * only when a usable value is present. For most keys, an absent key leaves the element untouched.
 * Numeric strings all go through the one mValueParse: set is called for each key and the type and
 * value are read back at once, so the instance holds state between consecutive properties. Bad
 * colour strings are caught and printed, so the keys after them are still applied.
 */
package com.tencent.vigx.dynamicrender.parser.elementparser;

import com.tencent.vigx.dynamicrender.action.Action;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.IDGenerator;
import com.tencent.vigx.dynamicrender.parser.ActionParser;
import com.tencent.vigx.dynamicrender.parser.IInput;
import com.tencent.vigx.dynamicrender.parser.ReportParser;
import com.tencent.vigx.dynamicrender.parser.ValueParse;

/**
 * Holds the generator and value parser that applyBaseProperty depends on; both fields are public
 * and are filled through the attach methods.
 */
public abstract class ElementParser implements IPropertyParser<BaseElement> {
	/**
	 * Must be attached before parse whenever the input carries a valid id that differs from the
	 * element's current one, because applyBaseProperty calls put on it without a null check.
	 */
	public IDGenerator mGenerator;
	/**
	 * May stay null until the first parse, which then creates a default instance and keeps it here
	 * for later calls.
	 */
	public ValueParse mValueParse;

	@Override
	public void attachID(IDGenerator generator) {
		mGenerator = generator;
	}

	@Override
	public void attachValueParser(ValueParse valueParse) {
		mValueParse = valueParse;
	}

	/**
	 * Only null and the empty string count as absent, so a whitespace-only value such as " " is
	 * treated as valid.
	 */
	public boolean isPropertyValid(String property) {
		return property != null && !"".equals(property);
	}

	@Override
	public int type() {
		return 1;
	}

	@Override
	public void parse(IInput input, BaseElement element) {
		applyBaseProperty(input, element);
	}

	// Input types: 1 = number, 2 = boolean, 3 = string, -1 = missing.
	// Parsed value types: 1 = plain value, 3 and 4 = values mapped through the coordinate system.
	private void applyBaseProperty(IInput input, BaseElement element) {
		// Lazy creation lets parse work even when attachValueParser was never called.
		if (mValueParse == null) {
			mValueParse = new ValueParse();
		}

		String id = input.getString("id");
		// A valid id is registered with the generator only when it differs from the element's
		// current id, so parsing the same input onto the same element again does not put the id a
		// second time.
		if (isPropertyValid(id)) {
			if (!id.equals(element.getId())) {
				mGenerator.put(id);
				element.setId(id);
			}
		} else {
			// A missing or empty id gets a freshly created view id on every parse, replacing
			// whatever id the element had.
			element.setId(IDGenerator.createViewID());
		}

		// A boolean is used directly. A string enables exposure only when it is exactly "true"
		// (case-sensitive), so "True" or an empty string disable it. Number and missing types
		// leave the flag unchanged.
		int needExposure = input.getType("need-exposure");
		if (needExposure == 2) {
			element.setNeedExposure(input.getBoolean("need-exposure"));
		} else if (needExposure == 3) {
			String exposure = input.getString("need-exposure");
			if (isPropertyValid(exposure)) {
				if ("true".equals(exposure)) {
					element.setNeedExposure(true);
				} else {
					element.setNeedExposure(false);
				}
			} else {
				element.setNeedExposure(false);
			}
		}

		String backgroundColor = input.getString("background-color");
		if (isPropertyValid(backgroundColor)) {
			// If the setter rejects the colour with IllegalArgumentException, the stack trace is
			// printed and parsing moves on to the next key.
			try {
				element.setBackgroundColor(backgroundColor);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

		String backgroundImg = input.getString("background-image");
		if (isPropertyValid(backgroundImg)) {
			element.setBackgroundImg(backgroundImg);
		}

		// Same pattern as most length keys below: a number is stored as is. A string is parsed by
		// mValueParse, and its type picks the mapping: 1 stores the raw value, 3 uses
		// getReverseWidth(value), and 4 uses getReverseWidth(value, 1). Any other parsed type is
		// ignored.
		int backgroundSize = input.getType("background-size");
		if (backgroundSize == 1) {
			element.setBackgroundSize(input.getNumber("background-size"));
		} else if (backgroundSize == 3) {
			String backgroundSizeStrValue = input.getString("background-size");
			mValueParse.set(backgroundSizeStrValue);
			int valueType = mValueParse.getType();
			switch (valueType) {
				case 1: {
					element.setBackgroundSize(mValueParse.getValue());
				}
				break;

				case 3: {
					element.setBackgroundSize(element.getCoordinateSystem().getReverseWidth(mValueParse.getValue()));
				}
				break;

				case 4: {
					element.setBackgroundSize(element.getCoordinateSystem().getReverseWidth(mValueParse.getValue(), 1));
				}
				break;

				default:
					break;
			}
		}

		// The overall radius and the four corner radii below all map string values through the
		// width axis of the element's coordinate system.
		int radius = input.getType("border-radius");
		if (radius == 1) {
			element.setRadius(input.getNumber("border-radius"));
		} else if (radius == 3) {
			String radiusStrValue = input.getString("border-radius");
			mValueParse.set(radiusStrValue);
			int valueType = mValueParse.getType();
			switch (valueType) {
				case 1: {
					element.setRadius(mValueParse.getValue());
				}
				break;

				case 3: {
					element.setRadius(element.getCoordinateSystem().getReverseWidth(mValueParse.getValue()));
				}
				break;

				case 4: {
					element.setRadius(element.getCoordinateSystem().getReverseWidth(mValueParse.getValue(), 1));
				}
				break;

				default:
					break;
			}
		}

		// Each corner is read on its own, after border-radius. The keys name top/bottom first,
		// while the setters name left/right first.
		int leftTopRadius = input.getType("border-top-left-radius");
		if (leftTopRadius == 1) {
			element.setLeftTopBorderRadius(input.getNumber("border-top-left-radius"));
		} else if (leftTopRadius == 3) {
			String borderTopLeftRadius = input.getString("border-top-left-radius");
			mValueParse.set(borderTopLeftRadius);
			int valueType = mValueParse.getType();
			switch (valueType) {
				case 1: {
					element.setLeftTopBorderRadius(mValueParse.getValue());
				}
				break;

				case 3: {
					element.setLeftTopBorderRadius(element.getCoordinateSystem().getReverseWidth(mValueParse.getValue()));
				}
				break;

				case 4: {
					element.setLeftTopBorderRadius(element.getCoordinateSystem().getReverseWidth(mValueParse.getValue(), 1));
				}
				break;

				default:
					break;
			}
		}

		int rightTopRadius = input.getType("border-top-right-radius");
		if (rightTopRadius == 1) {
			element.setRightTopBorderRadius(input.getNumber("border-top-right-radius"));
		} else if (rightTopRadius == 3) {
			String borderTopRightRadius = input.getString("border-top-right-radius");
			mValueParse.set(borderTopRightRadius);
			int valueType = mValueParse.getType();
			switch (valueType) {
				case 1: {
					element.setRightTopBorderRadius(mValueParse.getValue());
				}
				break;

				case 3: {
					element.setRightTopBorderRadius(element.getCoordinateSystem().getReverseWidth(mValueParse.getValue()));
				}
				break;

				case 4: {
					element.setRightTopBorderRadius(element.getCoordinateSystem().getReverseWidth(mValueParse.getValue(), 1));
				}
				break;

				default:
					break;
			}
		}

		int leftBottomRadius = input.getType("border-bottom-left-radius");
		if (leftBottomRadius == 1) {
			element.setLeftBottomBorderRadius(input.getNumber("border-bottom-left-radius"));
		} else if (leftBottomRadius == 3) {
			String borderBottomLeftRadius = input.getString("border-bottom-left-radius");
			mValueParse.set(borderBottomLeftRadius);
			int valueType = mValueParse.getType();
			switch (valueType) {
				case 1: {
					element.setLeftBottomBorderRadius(mValueParse.getValue());
				}
				break;

				case 3: {
					element.setLeftBottomBorderRadius(element.getCoordinateSystem().getReverseWidth(mValueParse.getValue()));
				}
				break;

				case 4: {
					element.setLeftBottomBorderRadius(element.getCoordinateSystem().getReverseWidth(mValueParse.getValue(), 1));
				}
				break;

				default:
					break;
			}
		}

		int rightBottomRadius = input.getType("border-bottom-right-radius");
		if (rightBottomRadius == 1) {
			element.setRightBottomBorderRadius(input.getNumber("border-bottom-right-radius"));
		} else if (rightBottomRadius == 3) {
			String borderBottomRightRadius = input.getString("border-bottom-right-radius");
			mValueParse.set(borderBottomRightRadius);
			int valueType = mValueParse.getType();
			switch (valueType) {
				case 1: {
					element.setRightBottomBorderRadius(mValueParse.getValue());
				}
				break;

				case 3: {
					element.setRightBottomBorderRadius(element.getCoordinateSystem().getReverseWidth(mValueParse.getValue()));
				}
				break;

				case 4: {
					element.setRightBottomBorderRadius(element.getCoordinateSystem().getReverseWidth(mValueParse.getValue(), 1));
				}
				break;

				default:
					break;
			}
		}

		String clickColor = input.getString("click-color");
		if (isPropertyValid(clickColor)) {
			try {
				element.setClickColor(clickColor);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

		String selectedColor = input.getString("selected-color");
		if (isPropertyValid(selectedColor)) {
			try {
				element.setSelectedColor(selectedColor);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

		// Unlike its neighbours, any type other than a number, including a missing key, takes the
		// string path. A parsed type of 1, 3 or 4 then decides whether the border width changes,
		// and string mappings here use getReverseHeight rather than getReverseWidth.
		int borderWidth = input.getType("border-width");
		if (borderWidth == 1) {
			element.setBorderWidth(input.getNumber("border-width"));
		} else {
			String borderWidthStrValue = input.getString("border-width");
			mValueParse.set(borderWidthStrValue);
			int valueType = mValueParse.getType();
			switch (valueType) {
				case 1: {
					element.setBorderWidth(mValueParse.getValue());
				}
				break;

				case 3: {
					element.setBorderWidth(element.getCoordinateSystem().getReverseHeight(mValueParse.getValue()));
				}
				break;

				case 4: {
					element.setBorderWidth(element.getCoordinateSystem().getReverseHeight(mValueParse.getValue(), 1));
				}
				break;

				default:
					break;
			}
		}

		// Dash width follows the number/string pattern with height-based mapping, like border
		// width.
		int dashWidth = input.getType("dash-width");
		if (dashWidth == 1) {
			element.setDashWidth(input.getNumber("dash-width"));
		} else if (dashWidth == 3) {
			String dashWidthStrValue = input.getString("dash-width");
			mValueParse.set(dashWidthStrValue);
			int valueType = mValueParse.getType();
			switch (valueType) {
				case 1: {
					element.setDashWidth(mValueParse.getValue());
				}
				break;

				case 3: {
					element.setDashWidth(element.getCoordinateSystem().getReverseHeight(mValueParse.getValue()));
				}
				break;

				case 4: {
					element.setDashWidth(element.getCoordinateSystem().getReverseHeight(mValueParse.getValue(), 1));
				}
				break;

				default:
					break;
			}
		}

		String borderColor = input.getString("border-color");
		if (isPropertyValid(borderColor)) {
			try {
				element.setBorderColor(borderColor);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

		// A string goes through Boolean.valueOf, which ignores case, so "TRUE" enables dashing
		// while "yes" gives false. This differs from need-exposure's exact match.
		int borderDashed = input.getType("border-dashed");
		if (borderDashed == 2) {
			element.setDashed(input.getBoolean("border-dashed"));
		} else if (borderDashed == 3) {
			String borderDashedStrValue = input.getString("border-dashed");
			if (isPropertyValid(borderDashedStrValue)) {
				try {
					element.setDashed(Boolean.valueOf(borderDashedStrValue));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Same boolean handling as border-dashed: "False" or "1" as a string both set hidden to
		// false.
		int hidden = input.getType("hidden");
		if (hidden == 2) {
			element.setHidden(input.getBoolean("hidden"));
		} else if (hidden == 3) {
			String hiddenStrValue = input.getString("hidden");
			if (isPropertyValid(hiddenStrValue)) {
				try {
					element.setHidden(Boolean.valueOf(hiddenStrValue));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Alpha accepts a number or a parsed string; parsed types 3 and 4 are mapped through
		// getReverseHeight.
		int alpha = input.getType("alpha");
		if (alpha == 1) {
			element.setAlpha(input.getNumber("alpha"));
		} else if (alpha == 3) {
			String alphaStrValue = input.getString("alpha");
			mValueParse.set(alphaStrValue);
			int valueType = mValueParse.getType();
			switch (valueType) {
				case 1: {
					element.setAlpha(mValueParse.getValue());
				}
				break;

				case 3: {
					element.setAlpha(element.getCoordinateSystem().getReverseHeight(mValueParse.getValue()));
				}
				break;

				case 4: {
					element.setAlpha(element.getCoordinateSystem().getReverseHeight(mValueParse.getValue(), 1));
				}
				break;

				default:
					break;
			}
		}

		// The result of getArray is cast to IInput[]. Actions are replaced only when the key is
		// present and ActionParser returns a non-null array; otherwise the element keeps its
		// existing actions.
		IInput[] actionParams = (IInput[]) input.getArray("actions");
		if (actionParams != null) {
			Action[] actions = ActionParser.parse(actionParams);
			if (actions != null) {
				element.setActions(actions);
			}
		}

		String shadowColor = input.getString("shadow-color");
		if (isPropertyValid(shadowColor)) {
			try {
				element.setShadowColor(shadowColor);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

		// Both shadow offsets and the blur radius map parsed types 3 and 4 through
		// getReverseHeight.
		int shadowOffsetX = input.getType("shadow-offset-x");
		if (shadowOffsetX == 1) {
			element.setShadowOffsetX(input.getNumber("shadow-offset-x"));
		} else if (shadowOffsetX == 3) {
			String shadowOffsetXStrValue = input.getString("shadow-offset-x");
			mValueParse.set(shadowOffsetXStrValue);
			int valueType = mValueParse.getType();
			switch (valueType) {
				case 1: {
					element.setShadowOffsetX(mValueParse.getValue());
				}
				break;

				case 3: {
					element.setShadowOffsetX(element.getCoordinateSystem().getReverseHeight(mValueParse.getValue()));
				}
				break;

				case 4: {
					element.setShadowOffsetX(element.getCoordinateSystem().getReverseHeight(mValueParse.getValue(), 1));
				}
				break;

				default:
					break;
			}
		}

		int shadowOffsetY = input.getType("shadow-offset-y");
		if (shadowOffsetY == 1) {
			element.setShadowOffsetY(input.getNumber("shadow-offset-y"));
		} else if (shadowOffsetY == 3) {
			String shadowOffsetYStrValue = input.getString("shadow-offset-y");
			mValueParse.set(shadowOffsetYStrValue);
			int valueType = mValueParse.getType();
			switch (valueType) {
				case 1: {
					element.setShadowOffsetY(mValueParse.getValue());
				}
				break;

				case 3: {
					element.setShadowOffsetY(element.getCoordinateSystem().getReverseHeight(mValueParse.getValue()));
				}
				break;

				case 4: {
					element.setShadowOffsetY(element.getCoordinateSystem().getReverseHeight(mValueParse.getValue(), 1));
				}
				break;

				default:
					break;
			}
		}

		int shadowBlurRadius = input.getType("shadow-blur-radius");
		if (shadowBlurRadius == 1) {
			element.setShadowBlur(input.getNumber("shadow-blur-radius"));
		} else if (shadowBlurRadius == 3) {
			String shadowBlurRadiusValue = input.getString("shadow-blur-radius");
			mValueParse.set(shadowBlurRadiusValue);
			int valueType = mValueParse.getType();
			switch (valueType) {
				case 1: {
					element.setShadowBlur(mValueParse.getValue());
				}
				break;

				case 3: {
					element.setShadowBlur(element.getCoordinateSystem().getReverseHeight(mValueParse.getValue()));
				}
				break;

				case 4: {
					element.setShadowBlur(element.getCoordinateSystem().getReverseHeight(mValueParse.getValue(), 1));
				}
				break;

				default:
					break;
			}
		}

		String gradientBgStartColor = input.getString("linear-gradient-background-start-color");
		if (isPropertyValid(gradientBgStartColor)) {
			try {
				element.setGradientStartColor(gradientBgStartColor);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

		String gradientBgEndColor = input.getString("linear-gradient-background-end-color");
		if (isPropertyValid(gradientBgEndColor)) {
			try {
				element.setGradientEndColor(gradientBgEndColor);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

		// The gradient angle is taken only as a number; a string such as "45" is ignored.
		if (input.getType("linear-gradient-background-degree") == 1) {
			element.setGradientDegree(input.getNumber("linear-gradient-background-degree"));
		}

		// The six coefficients are set together whenever at least one key is present. Any
		// coefficient that is missing or not a number becomes 0, so giving only a=1 and d=1 yields
		// (1, 0, 0, 1, 0, 0).
		int transformCoefficentAType = input.getType("transform-coefficent-a");
		int transformCoefficentBType = input.getType("transform-coefficent-b");
		int transformCoefficentCType = input.getType("transform-coefficent-c");
		int transformCoefficentDType = input.getType("transform-coefficent-d");
		int transformCoefficentEType = input.getType("transform-coefficent-e");
		int transformCoefficentFType = input.getType("transform-coefficent-f");
		if (transformCoefficentAType != -1
				|| transformCoefficentBType != -1
				|| transformCoefficentCType != -1
				|| transformCoefficentDType != -1
				|| transformCoefficentEType != -1
				|| transformCoefficentFType != -1) {
			element.setTransformCoefficent(
					getNumber(transformCoefficentAType, input, "transform-coefficent-a", 0.0f),
					getNumber(transformCoefficentBType, input, "transform-coefficent-b", 0.0f),
					getNumber(transformCoefficentCType, input, "transform-coefficent-c", 0.0f),
					getNumber(transformCoefficentDType, input, "transform-coefficent-d", 0.0f),
					getNumber(transformCoefficentEType, input, "transform-coefficent-e", 0.0f),
					getNumber(transformCoefficentFType, input, "transform-coefficent-f", 0.0f));
		}

		// The click function name is stored as given, with no lookup or validation here.
		String clickFunction = input.getString("click");
		if (isPropertyValid(clickFunction)) {
			element.setClickFunction(clickFunction);
		}

		String dataBind = input.getString("data-bind");
		if (isPropertyValid(dataBind)) {
			element.setDataBind(dataBind);
		}

		// Report parsing runs last, after every base property has been applied to the element.
		ReportParser.parseReport(element, input);
	}

	/**
	 * Reads the key only when its input type is number; an exception from getNumber, or any other
	 * type, yields defaultValue.
	 */
	private float getNumber(int type, IInput input, String key, float defaultValue) {
		float value = defaultValue;
		if (type == 1) {
			try {
				value = input.getNumber(key);
			} catch (Exception e) {
				value = defaultValue;
			}
		}
		return value;
	}
}
