/*
 * Holds a presenter's dispatcher, parser and parsed Root. parseElement makes a new parser from the
 * platform factory, lets onPreParse rewrite the input, and parses it into the root, passing in the
 * previous root. It then links root and dispatcher both ways, and reducers added by
 * registerProcessor go to that same dispatcher.
 */
package com.tencent.vigx.dynamicrender.presenter;

import com.tencent.vigx.dynamicrender.action.BaseDispatcher;
import com.tencent.vigx.dynamicrender.action.processor.IReducer;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.Root;
import com.tencent.vigx.dynamicrender.parser.IInput;
import com.tencent.vigx.dynamicrender.parser.Parser;

public abstract class BasePresenter<View, Model, Template>
		implements IPresenter<View, Model, Template> {

	public interface AttachListener {
		void onAttachToWindow(BaseElement element);
	}

	public BaseDispatcher mDispatcher;

	public Parser mParser;

	public Root mRoot;

	public BasePresenter() {
		mDispatcher = new BaseDispatcher<>();
	}

	public BaseElement getElementById(String siid) {
		return mRoot.getElementById(siid);
	}

	public Root getRoot() {
		return mRoot;
	}

	public void onElementCreated(BaseElement element) {

	}

	public IInput onPreParse(IInput input) {
		return input;
	}

	public void parseElement(IInput input) {
		mParser = getPlatformFactory().createParser();
		IInput piInput = onPreParse(input);
		// Tests the raw input, not onPreParse's result; on null input mRoot is kept as it was and
		// is still passed to onElementCreated.
		if (input != null) {
			mRoot = (Root) mParser.parse(piInput, mRoot);
			mDispatcher.attachRoot(mRoot);
			mRoot.attachDispatcher(mDispatcher);
		}
		onElementCreated(mRoot);
	}

	public void registerProcessor(String action, IReducer reducer) {
		mDispatcher.registerProcessor(action, reducer);
	}

}
