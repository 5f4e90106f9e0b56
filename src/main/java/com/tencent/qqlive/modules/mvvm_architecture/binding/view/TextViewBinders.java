/*
 * Supplies the TextView binders for plain text, HTML text and text colour, each registered under
 * its property class when registerBinders runs. Each onValueChanged applies one new value to the
 * view.
 */
package com.tencent.qqlive.modules.mvvm_architecture.binding.view;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.modules.mvvm_architecture.binding.BinderRegistry;
import com.tencent.qqlive.modules.mvvm_architecture.binding2.LiveDataBinder;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.HtmlTextProperty;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.TextColorProperty;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.TextProperty;

public class TextViewBinders extends BinderRegistry<TextView> {

	@Override
	protected void registerBinders() {
		registerBinder(TextProperty.class, new TextBinder());
		registerBinder(TextColorProperty.class, new TextColorBinder());
		registerBinder(HtmlTextProperty.class, new HtmlTextBinder());
	}


	static class TextBinder extends LiveDataBinder<TextView, TextProperty, String> {

		@Override
		public void onValueChanged(TextView view, String value) {
			// An empty or null string hides the view with GONE and leaves the old text in place;
			// any other string is set and makes the view visible again.
			if (!TextUtils.isEmpty(value)) {
				view.setText(value);
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
		}
	}

	static class HtmlTextBinder extends LiveDataBinder<TextView, HtmlTextProperty, String> {

		@Override
		public void onValueChanged(TextView view, String value) {
			if (!TextUtils.isEmpty(value)) {
				// The string is parsed as HTML on every change, with the same show-or-hide rule as
				// plain text.
				view.setText(Html.fromHtml(value));
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
		}
	}

	static class TextColorBinder extends LiveDataBinder<TextView, TextColorProperty, Integer> {

		@Override
		public void onValueChanged(TextView view, Integer value) {
			// A null colour is ignored, which keeps the current text colour.
			if (value != null) {
				view.setTextColor(value);
			}
		}
	}
}
