/*
 * Checks DataBinding's adapter dispatch: adapters are registered for View and TextView, then a
 * text field and a visibility field are bound to one TextView. Setting either field's value is
 * expected to update the view right away, the text through text binding and the visibility through
 * the View-level property.
 */
package com.tencent.qqlive.modules.mvvm_architecture.databinding;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.adpater.TextViewBindingAdapter;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.adpater.ViewBindingAdapter;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.TextField;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.VisibilityField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void bindsFieldsThroughTheAdapterOfTheViewClassOrItsSuperclass() {
        // Adapters must be registered before bind, which looks them up by the view's class.
        DataBinding.registerAdapter(View.class, new ViewBindingAdapter());
        DataBinding.registerAdapter(TextView.class, new TextViewBindingAdapter());
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        TextField text = new TextField();
        VisibilityField visibility = new VisibilityField();

        DataBinding.bind(view, text);
        DataBinding.bind(view, visibility);
        // No explicit refresh call follows, so setValue is expected to push the value into the
        // bound view immediately.
        text.setValue("title");
        assertEquals("title", view.getText().toString());

        visibility.setValue(View.INVISIBLE);
        assertEquals(View.INVISIBLE, view.getVisibility());
    }
}
