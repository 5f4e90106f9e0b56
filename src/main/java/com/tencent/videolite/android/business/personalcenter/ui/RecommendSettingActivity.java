/*
 * Shows a screen with a single personalized-recommendation switch whose state is stored in the
 * recommendSwitchExtInfo config key, where 1 means on. A tap requires login. Switching on sends a
 * SetCommonSwitchRequest immediately, while switching off first shows a confirmation dialog and
 * reports exposure and click events. The model and the config value change only after the server
 * answers successfully; the list is then rebound on the main thread.
 */
package com.tencent.videolite.android.business.personalcenter.ui;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.widget.TextView;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.framework.activity.TitleBarActivity;
import com.tencent.videolite.android.business.framework.dialog.CommonDialog;
import com.tencent.videolite.android.business.personalcenter.simpledata.SwitchSettingModel;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.datamodel.litejce.SetCommonSwitchRequest;
import com.tencent.videolite.android.datamodel.litejce.SetCommonSwitchResponse;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.report.ReportAssistant;

public class RecommendSettingActivity extends TitleBarActivity {

    private SimpleRecyclerAdapter adapter;
    /**
     * Holds the single switch item, shared by the tap handler and the request callback, which both
     * work with the same model instance.
     */
    private ItemStore dataList;


    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eo;
    }

    @Override
    protected String getTitleText() {
        return "设置个性化推荐";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleBar is inherited from TitleBarActivity and is available after super.onCreate.
        titleBar.setBackVisible(true);
        initDescText();
        initRecyclerView();
    }

    private void initDescText() {
        TextView descTv = findViewById(R.id.v8);
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.j4));
        // Replaces the first character of the resource text with drawable hm, sized 38x16dp and
        // aligned to the text baseline; the span calls getDrawable when it needs the image.
        spannableString.setSpan(new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {
            @Override
            public Drawable getDrawable() {
                Drawable d = getResources().getDrawable(R.drawable.hm);
                d.setBounds(0, 0, DensityUtils.dp2px(38.0F), DensityUtils.dp2px(16.0F));
                return d;
            }
        }, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descTv.setText(spannableString);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.sa);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        dataList = new ItemStore();
        // Only a stored value of 1 shows the switch on; any other value shows it off.
        boolean switchOn = ConfigKeys.recommendSwitchExtInfo.get() == 1;
        dataList.addItem(new SwitchSettingModel("个性化推荐功能", switchOn, false));

        adapter = new SimpleRecyclerAdapter(recyclerView, dataList);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int pos, int subPos) {
                super.onClick(holder, pos, subPos);
                // When the user is not logged in, the tap only starts the login flow and the
                // switch state stays unchanged.
                if (LoginHolder.getController().isLoggedIn()) {
                    // The item is looked up by adapter position, and a null item means the tap
                    // does nothing.
                    SimpleItem item = dataList.getItemAt(pos);
                    if (item != null) {
                        SwitchSettingModel model = (SwitchSettingModel) item.getModel();
                        if (!model.switchOn) {
                            sendSwitchRequest(model);
                        } else {
                            // Turning off needs confirmation. The negative button only reports
                            // cancel, and the positive button reports close and then sends the
                            // request.
                            new CommonDialog.Builder(RecommendSettingActivity.this)
                                    .setAnimStyle(6)
                                    .setTitle("关闭个性化推荐后不能提供个性化推荐服务，部分频道和页面内容将无法正常浏览")
                                    .setButton(DialogInterface.BUTTON_NEGATIVE, "再想想", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            new ReportAssistant().setButtonClickType().addParam("pgid", "set_recommend").setModId("set_recommend").addParam("eid", "cancel").report();
                                        }
                                    }).setButton(DialogInterface.BUTTON_POSITIVE, "确认关闭", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    new ReportAssistant().setButtonClickType().addParam("pgid", "set_recommend").setModId("set_recommend").addParam("eid", "close").report();
                                    sendSwitchRequest(model);
                                }
                            }).setPadding(1).setButtonTextSize(DialogInterface.BUTTON_POSITIVE, 1)
                                    .setButtonTextSize(DialogInterface.BUTTON_NEGATIVE, 1)
                                    .show();
                            // After the dialog is shown, one exposure event is reported for each
                            // of the eids parents, close and cancel.
                            new ReportAssistant().setExposureType().addParam("pgid", "set_recommend").setModId("set_recommend").addParam("eid", "parents").report();
                            new ReportAssistant().setExposureType().addParam("pgid", "set_recommend").setModId("set_recommend").addParam("eid", "close").report();
                            new ReportAssistant().setExposureType().addParam("pgid", "set_recommend").setModId("set_recommend").addParam("eid", "cancel").report();
                        }
                    }
                } else {
                    LoginHolder.getController().login(RecommendSettingActivity.this, "", 0);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Rebinds the same store after the adapter is attached; the success callback repeats this
        // call to redraw the row.
        adapter.setStore(dataList);
    }

    private void sendSwitchRequest(SwitchSettingModel model) {
        // The operation is taken from the model's state before the toggle: on gives 1, off gives
        // 0.
        int operation = model.switchOn ? 1 : 0;
        SetCommonSwitchRequest request = new SetCommonSwitchRequest();
        request.type = 1;
        request.operation = operation;
        HttpEngine.create(JceHttpPostTask.class).usePost().setTag(request).setCallback(new RequestBuilder.Callback() {
            @Override
            public void onSuccess(int type, Request request, Response response) {
                super.onSuccess(type, request, response);
                // Success needs type 0, a SetCommonSwitchResponse extra and errCode of 0 or below.
                // Every other answer returns silently and leaves the switch and config as they
                // were.
                if (type != 0) {
                    return;
                }
                if (!(response.getExtra() instanceof SetCommonSwitchResponse)) {
                    return;
                }
                SetCommonSwitchResponse resp = (SetCommonSwitchResponse) response.getExtra();
                if (resp.errCode > 0) {
                    return;
                }
                // preOperation is the new state. For example, switchOn true stores 0 and flips the
                // model to false, so the next screen opening also reads off.
                int preOperation = !model.switchOn ? 1 : 0;
                TraceLog.trace("RecommendSettingActivity", "onSuccess", "success = " + resp.errCode + " operation = " + preOperation);
                ConfigKeys.recommendSwitchExtInfo.setValue(preOperation);
                model.switchOn = !model.switchOn;
                // Posted through MainThreadHandler so the adapter is rebound on the main thread.
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setStore(dataList);
                    }
                });
            }

            @Override
            public void onFailure(int type, Request request, Response response, Throwable tr) {
                super.onFailure(type, request, response, tr);
                // A failure is only logged, and the switch keeps its previous state.
                TraceLog.trace("RecommendSettingActivity", "onFailure", "errorCode = "+type);
            }
        }).send();
    }

}
