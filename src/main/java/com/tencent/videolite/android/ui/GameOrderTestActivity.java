/*
 * Test screen that sends a number typed into an EditText to an ActionController and shows the
 * controller's state in a TextView. Each text change parses the whole field and calls
 * setActionState with that id and 0. The controller is created with the activity, bound to the
 * TextView in onCreate, and released in onDestroy.
 */
package com.tencent.videolite.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.interaction.ActionController;

public class GameOrderTestActivity extends Activity {

    private ActionController presenter = new ActionController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a5);

        ((EditText) findViewById(R.id.id))
                .addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // -1 is the id sent when the field is empty or cannot be parsed.
                        int id = -1;
                        if (!TextUtils.isEmpty(s)) {
                            // Text that is not a decimal int, such as a lone "-" or anything
                            // above 2147483647, is treated like empty input.
                            try {
                                id = Integer.valueOf(s.toString());
                            } catch (NumberFormatException e) {
                                id = -1;
                            }
                        }
                        // This runs on every edit, so typing "12" calls setActionState(1, 0) and
                        // then setActionState(12, 0), and deleting everything sends -1.
                        presenter.setActionState(id, 0);

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

        TextView orderState = findViewById(R.id.n8);
        presenter.bind(orderState, null);
    }


    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // The controller is released before super.onDestroy so its hold on the TextView ends
            // while the activity is still being torn down.
            presenter.release();
        }
        super.onDestroy();
    }
}
