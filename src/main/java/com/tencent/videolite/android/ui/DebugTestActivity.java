/*
 * Builds a developer screen: a list of buttons, each running one manual check such as switching
 * server environment, sending test network requests, opening routed pages or web pages, toggling
 * debug flags, or starting a deliberate crash. onCreate sets up the list adapter, fills the items
 * list through buildDebugItems, wires a free-text box and three buttons that act on the typed
 * text, and registers the environment and offline-download listeners. onDestroy unregisters those
 * listeners again. Items and the listeners share the items list, so a listener can change a
 * button's label by looking up its tag and then refreshing the adapter.
 */
package com.tencent.videolite.android.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.pay.PayApiHolder;
import com.tencent.qqlive.pay.PayConfig;
import com.tencent.qqlive.pay.models.PayCallback;
import com.tencent.qqlive.paylogic.PayActionHandler;
import com.tencent.qqlive.paylogic.PayModel;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;
import com.tencent.videolite.android.apkmanager.api.ApkPackageListener;
import com.tencent.videolite.android.apkmanager.api.ApkRecord;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.business.protocol.pb.handler.QmfPbRequestHandler;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.business.webview.signin.H5SignInView;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.simperadapter.AdapterConfig;
import com.tencent.videolite.android.datamodel.channel_list.ChannelListRequest;
import com.tencent.videolite.android.datamodel.channel_list.ChannelListResponse;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.ShareSuccessResultRequest;
import com.tencent.videolite.android.datamodel.litejce.ShareSuccessResultResponse;
import com.tencent.videolite.android.datamodel.model.OfflineConstants;
import com.tencent.videolite.android.download.DownloadHelper;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;
import com.tencent.videolite.android.kv.typed.KvBoolValue;
import com.tencent.videolite.android.movement.logic.PreloadWebviewLogic;
import com.tencent.videolite.android.network.ServerEnvMgr;
import com.tencent.videolite.android.offlinevideo.api.OfflineServiceLocator;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineActionResult;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.api.download.listener.DownloadListener2;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.choose.dialog.ListDialog;
import com.tencent.videolite.android.offlinevideo.choose.dialog.ListDialogBuilder;
import com.tencent.videolite.android.offlinevideo.choose.dialog.ListDialogModel;
import com.tencent.videolite.android.offlinevideo.choose.dialog.TextStyle;
import com.tencent.videolite.android.offline.DownloadTaskHolder;
import com.tencent.videolite.android.offline.OfflineTaskScheduler;
import com.tencent.videolite.android.ui.dialog.SwitchEnvDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity holding the debug list; its state is the items list, the adapter drawing it, the shared
 * typed text, and two counters used by the scheduler items.
 */
public class DebugTestActivity extends FragmentActivity {

    /**
     * Persisted debug flag under its own key, default false; the "SimpleAdapter debug" item flips
     * it and pushes the new value into AdapterConfig before saving it.
     */
    public static KvBoolValue simpleAdapterSwitch = new KvBoolValue("kv_debug_simple_adapter", false);
    /**
     * Second persisted debug flag, default false, exposed as a public static so other code can
     * read it without an activity instance.
     */
    public static KvBoolValue beaconSwitch = new KvBoolValue("kv_debug_beacon", false);

    /**
     * Backing list for ItemAdapter; buildDebugItems appends to it in order, and that order is the
     * order of buttons on screen.
     */
    private List<ActionItem> items = new ArrayList<>();
    /**
     * Created in onCreate before any item can be clicked, so item click handlers and listener
     * callbacks can call notifyDataSetChanged on it.
     */
    ItemAdapter adapter;
    /**
     * Released in onDestroy only when non-null: handle() is called on it and the reference is then
     * cleared.
     */
    PayActionHandler payManager;

    /**
     * The adapter is attached before buildDebugItems fills the list; this works because the
     * ListView reads getCount when it lays out, after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the ListView, the EditText and the three buttons looked up
        // below, or findViewById returns null and the casts and calls below throw.
        setContentView(R.layout.a2);
        ListView listView = (ListView) findViewById(R.id.l2);

        adapter = new ItemAdapter();
        listView.setAdapter(adapter);
        // Must run after the adapter exists, because some item listeners capture the adapter field
        // and refresh it when a label changes.
        buildDebugItems();
        // Declared final so the anonymous TextWatcher below can read it.
        final EditText editText = (EditText) findViewById(R.id.r2);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Copies the trimmed text into the static field on every edit, so the buttons below
            // always act on the latest input without reading the view themselves.
            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means leading and trailing spaces typed by the user never reach
                // ActionUtils; for example "  abc " is stored as "abc".
                inputText = editText.getText().toString().trim();
            }
        });
        // Restores the last typed value; the static field lives as long as the process, so it
        // survives this activity being closed and opened again. Because the watcher is already
        // attached, this setText also runs afterTextChanged once, which stores the same trimmed
        // value back.
        editText.setText(inputText);
        ((Button) findViewById(R.id.t)).setOnClickListener(new View.OnClickListener() {
            // Opens whatever route or URL string was typed, through ActionUtils.
            @Override
            public void onClick(View v) {
                ActionUtils.open(DebugTestActivity.this, inputText);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        ((Button) findViewById(R.id.a6)).setOnClickListener(new View.OnClickListener() {
            // Asks ActionUtils whether the typed string can be handled, without opening it through
            // ActionUtils.open.
            @Override
            public void onClick(View v) {
                ActionUtils.canHandle(DebugTestActivity.this, inputText);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        ((Button) findViewById(R.id.y)).setOnClickListener(new View.OnClickListener() {
            // Preloads the typed URL through a fresh PreloadWebviewLogic, with up to three retries
            // set before load is called.
            @Override
            public void onClick(View v) {
                PreloadWebviewLogic logic = new PreloadWebviewLogic();
                logic.setMaxRetries(3);
                logic.load(inputText);

                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // Listener registration is paired with unregistration in onDestroy; the same field
        // instances must be passed both times for removal to match.
        ServerEnvMgr.INSTANCE.registerEnvChangeListener(envListener);
        OfflineServiceLocator.getService().addListener(offlineListener);
    }

    /**
     * Appends every debug button to items in display order; each click handler ends by reporting
     * the click to EventCollector, except the crash item, which throws first.
     */
    private void buildDebugItems() {
        // The label is computed once, when the list is built, from the environment current at that
        // moment, so after switching environment the label only changes once the activity is
        // created again.
        items.add(new ActionItem("点击切换环境<" + (ServerEnvMgr.INSTANCE.isTestEnv() ? "测试环境" : "正式环境") + ">  " + AppUtils.getRawVersionName(), new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new SwitchEnvDialog(DebugTestActivity.this).show();
                EventCollector.getInstance().onViewClicked(v);
            }
        }, "switch_env"));
        // One scheduler per activity creation, started at once; the add and remove items below
        // both capture this same instance.
        final OfflineTaskScheduler scheduler = new OfflineTaskScheduler(1);
        scheduler.start();
        items.add(new ActionItem("OfflineDownloadTaskScheduler add", new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Each holder carries a Runnable that sleeps ten seconds and then removes its own
                // task from the scheduler by tag, so tasks clear themselves without the remove
                // button.
                final DownloadTaskHolder holder = new DownloadTaskHolder();
                holder.task = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(10000);
                        } catch (InterruptedException e) {
                            // An interrupt cuts the sleep short, prints the stack trace, and still
                            // falls through to the removal below.
                            e.printStackTrace();
                        }
                        scheduler.removeTask(holder.tag);
                    }
                };
                // Tags come from a per-activity counter: the first add uses "1", the next "2", and
                // so on; the tag is set after the Runnable is built but before addTask, and the
                // Runnable reads holder.tag only when it runs.
                holder.tag = "" + scheduleTaskId++;
                scheduler.addTask(holder);
                EventCollector.getInstance().onViewClicked(v);
            }
        }));
        items.add(new ActionItem("测试QmfPb", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a channel-list request for scene "0"; the request object is passed as the
                // tag, which is how QmfPbRequestHandler receives what to send.
                ChannelListRequest request = new ChannelListRequest.Builder()
                                                        .setScene("0")
                                                        .buildRequest();
                HttpEngine.create(QmfPbRequestHandler.class).usePost()
                        .setTag(request)
                        .setCallback(new RequestBuilder.Callback(){

                            @Override
                            public void onFailure(int i, com.tencent.videolite.android.component.network.api.Request httpRequest,
                                    Response response, Throwable throwable) {
                                // Prints the throwable without a null check; the toast then shows
                                // the response and the numeric error code.
                                throwable.printStackTrace();
                                ToastUtils.showShortText(AppGlobals.getAppContext(), "response = " + response + " errCode = " + i);
                            }

                            @Override
                            public void onSuccess(int i, com.tencent.videolite.android.component.network.api.Request httpRequest,
                                    Response response) {
                                // The decoded body is read from getExtra and cast directly; a null
                                // extra is handled next.
                                ChannelListResponse listResponse = (ChannelListResponse) response.getExtra();

                                if (listResponse == null) {
                                    ToastUtils.showShortText(AppGlobals.getAppContext(), "response = null");
                                    return;
                                }

                                // Three outcomes are told apart: no decoded response, a response
                                // with an empty or missing list (AndroidUtils.isEmpty), or a list
                                // whose size is shown.
                                if (AndroidUtils.isEmpty(listResponse.channelList)) {
                                    ToastUtils.showShortText(AppGlobals.getAppContext(), "request is success, but list is empty");
                                } else {
                                    ToastUtils.showShortText(AppGlobals.getAppContext(), "response list size = " + listResponse.channelList.size());
                                }
                                }
                            }).send();
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("测试游戏预约功能", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebugTestActivity.this, GameOrderTestActivity.class);
                startActivity(intent);
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("OfflineDownloadTaskScheduler remove", new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Removes tags in their own sequence, "1", "2", ..., through a second counter that
                // is separate from the add counter, so pressing remove three times targets "1",
                // "2", "3" whatever tasks exist at that time.
                scheduler.removeTask("" + removeTaskId++);
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("ShareSuccessResult Test", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends an empty ShareSuccessResultRequest through the JCE POST task, again
                // passing the request as the tag.
                ShareSuccessResultRequest request = new ShareSuccessResultRequest();
                HttpEngine.create(JceHttpPostTask.class).usePost()
                        .setTag(request)
                        .setCallback(new RequestBuilder.Callback() {
                            @Override
                            public void onSuccess(int i, com.tencent.videolite.android.component.network.api.Request httpRequest, Response response) {
                                // Only an extra of type ShareSuccessResultResponse produces a
                                // toast; any other extra, including null, ends the callback
                                // silently.
                                Object extra = response.getExtra();
                                if (extra instanceof ShareSuccessResultResponse) {
                                    ShareSuccessResultResponse result = ((ShareSuccessResultResponse) extra);
                                    // errCode 0 shows the success text and any other value shows
                                    // the error text; both include the code.
                                    if (result.errCode != 0) {
                                        ToastUtils.showShortText(AppGlobals.getAppContext(), "分享成功后请求错误发起 错误码为 = " + result.errCode);
                                    } else {
                                        ToastUtils.showShortText(AppGlobals.getAppContext(), "分享成功后请求成功发起 错误码为 = " + result.errCode);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int i, com.tencent.videolite.android.component.network.api.Request httpRequest, Response response, Throwable throwable) {
                                // Here i is the transport-level error code, reported separately
                                // from the body's errCode checked in onSuccess.
                                ToastUtils.showShortText(AppGlobals.getAppContext(), "分享成功后请求接入层错误 错误码为 = " + i);
                            }
                        })
                        .send();
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("WebView调试模式", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The platform WebView only has this static switch from API level 19, so older
                // devices skip it.
                if (Build.VERSION.SDK_INT >= 19) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
                // The second WebView implementation, referenced by its fully qualified class name,
                // is switched on with no API check.
                com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(true);
                ToastUtils.showLongText(DebugTestActivity.this, "WebView调试模式已打开");
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("拉起主端", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fixed deep link is checked with ActionUtils.canHandle rather than opened
                // through ActionUtils.open.
                String action = "txvideo://v.qq.com/VideoDetailActivity?vid=r3008mb2qip&redirect=1&redirectChannelId=120121&algId=insert_feed_hot&dataKey=srcChannelId%3Dpush%26dstChannelId%3D120121%26vid%3Dr3008mb2qip";
                ActionUtils.canHandle(DebugTestActivity.this, action);
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("crash", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Thrown on the main thread and not caught here, so it ends the app process; the
                // click is therefore never reported to EventCollector.
                throw new IllegalArgumentException("Debug crash");
            }
        }));

        items.add(new ActionItem("测试爱玩游戏中心新增jsapi", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Action action = new Action();
                // Builds a route to the named page with a local asset URL as its url parameter;
                // appendParam adds it to the base URL before getUrl reads the result.
                action.url = ActionUtils.baseUrlBuilder("H5AiwanGameCenterActivity")
                        .appendParam("url", "file:///android_asset/test.html?hidetitlebar=1&hidestatusbar=1&landscape=1")
                        .getUrl();
                ActionUtils.open(DebugTestActivity.this, action);
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("加更详情页", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Action action = new Action();
                action.url = ActionUtils.baseUrlBuilder("VideoDetailActivity")
                        .appendParam("cid", "mzc00200ouoe0uq")
                        .getUrl();
                ActionUtils.open(DebugTestActivity.this, action);
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("SimpleAdapter debug", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored flag, inverts it, and applies the new value to AdapterConfig
                // before persisting it, so the running app and the stored flag end up equal.
                boolean enable = !simpleAdapterSwitch.get();
                AdapterConfig.setEnabled(enable);
                simpleAdapterSwitch.setValue(enable);
                EventCollector.getInstance().onViewClicked(v);
            }
        }));


        items.add(new ActionItem("isVip", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(DebugTestActivity.this, "isVip=" + AccountManager.getInstance().isVip(), Toast.LENGTH_SHORT).show();
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        // The label is the current download-type description and the item is tagged
        // "download_type" so the click handler can find and relabel it.
        items.add(new ActionItem(DownloadHelper.getDownloadTypeDesc(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = DownloadHelper.debugDownloadType.get();
                // Cycles the stored type through four values: 0 to 1, 1 to 2, 2 to 3, and 3 back
                // to 0.
                DownloadHelper.debugDownloadType.setValue((value + 1) % 4);
                // findItemByTag returns the first item with this tag; since this item is added
                // before the others carrying the same tag, it is the one relabelled.
                ActionItem item = findItemByTag("download_type");
                if (null != item) {
                    item.text = DownloadHelper.getDownloadTypeDesc();
                    adapter.notifyDataSetChanged();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        }, "download_type"));

        items.add(new ActionItem("ImageLoader Test", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebugTestActivity.this, ImageLoaderTestActivity.class);
                startActivity(intent);
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("WebView Test", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Action action = new Action();
                action.url = ActionUtils.baseUrlBuilder("H5BaseActivity")
                        .appendParam("url", "http://debugtbs.qq.com/")
                        .getUrl();
                // Opens through the base context rather than the activity; several items below do
                // the same.
                ActionUtils.open(getBaseContext(), action);
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("JSAPI Test", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Action action = new Action();
                action.url = ActionUtils.baseUrlBuilder("H5InteractActivity")
                        .appendParam("url", "http://dldir1.qq.com/qqmi/aphone_lite/test.html")
                        .getUrl();
                ActionUtils.open(getBaseContext(), action);
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("本地JSAPI Test", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Action action = new Action();
                action.url = ActionUtils.baseUrlBuilder("H5MovementActivity")
                        .appendParam("url", "file:///android_asset/test.html")
                        .getUrl();
                ActionUtils.open(getBaseContext(), action);
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("推荐开关", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Action action = new Action();
                action.url = ActionUtils.baseUrlBuilder("RecommendSettingActivity").getUrl();
                ActionUtils.open(getBaseContext(), action);
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("剪切板存放无感知内容", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A minimal HTML document with an empty title and an unknown tag, placed on the
                // clipboard as HTML.
                String html = "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "<title></title>\n" +
                        "<Hello></Hello>\n" +
                        "</head>\n" +
                        "<body>\n" +
                        "</body>\n" +
                        "</html>";
                // The plain-text part of the clip is the empty string, so only the HTML part
                // carries content.
                ClipData clipData = ClipData.newHtmlText("HTML Text", "", html);
                ClipboardManager cm = (ClipboardManager) AppGlobals.getAppContext().getSystemService(CLIPBOARD_SERVICE);
                // getSystemService can return null, so the clip is only set when the manager
                // exists.
                if (cm != null) {
                    cm.setPrimaryClip(clipData);
                }

                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("钻石支付H5", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Action action = new Action();
                action.url = ActionUtils.baseUrlBuilder("H5HollywoodActivity")
                        .appendParam("url", "https://film.qq.com/weixin/v3/diamond/index.html?source=xxx&close=1&useH5=1&title=充值钻石")
                        .getUrl();
                ActionUtils.open(getBaseContext(), action);
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("支付H5弹窗", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment page URL is assembled from fixed parts, with an empty pay_way value
                // and a fixed aid value passed as they are.
                String url = "https://film.qq.com/h5/buy/index.html?&cid=" +
                        "rj8uc45tm8a17wm" +
                        "&vid=" +
                        "z0032udy82e" +
                        "&type=" +
                        "0" +
                        "&plat=" +
                        "8" +
                        "&pay_way=" +
                        "" +
                        "&keepLoading=1" +
                        "&aid=" + "V0$$4:37$8:3";

                // The built string is passed straight to ActionUtils.open, using its String
                // overload rather than an Action object.
                String actionUrl = ActionUtils.baseUrlBuilder("H5PayTransparentActivity")
                        .appendParam("url", url)
                        .getUrl();
                ActionUtils.open(getBaseContext(), actionUrl);
                EventCollector.getInstance().onViewClicked(v);
            }
        }));
        items.add(new ActionItem("支付H5弹窗 纯透明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String actionUrl = ActionUtils.baseUrlBuilder("H5PayTransparentActivity")
                        .appendParam("url", "xxx")
                        .getUrl();
                ActionUtils.open(getBaseContext(), actionUrl);
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("爱玩游戏弹窗测试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same preload path as the typed-text button, but with a fixed URL and a new
                // PreloadWebviewLogic for each click.
                PreloadWebviewLogic logic = new PreloadWebviewLogic();
                logic.setMaxRetries(3);
                logic.load("https://act.iwan.qq.com/activitynew/NL6tJLoG.html?id=NL6tJLoG&actpayid=10005273&actadid=10005273NL6tJLoG&hideUserNav=1");
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("Movement New User 新用户", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreloadWebviewLogic logic = new PreloadWebviewLogic();
                logic.setMaxRetries(3);
                logic.load("file:///android_asset/test.html");
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("Movement Old User 老用户", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreloadWebviewLogic logic = new PreloadWebviewLogic();
                logic.setMaxRetries(3);
                logic.load("http://m.v.qq.com/lite_checkin/oldcomer.html?isdialog=1");
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("Movement Search New User 新用户搜索入口", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Action action = new Action();
                action.url = ActionUtils.baseUrlBuilder("H5MovementActivity")
                        .appendParam("url", "file:///android_asset/test.html")
                        .getUrl();
                ActionUtils.open(getBaseContext(), action);
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("Movement Search old User 老用户搜索入口", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Action action = new Action();
                action.url = ActionUtils.baseUrlBuilder("H5MovementActivity")
                        .appendParam("url", "http://m.v.qq.com/lite_checkin/oldcomer.html")
                        .getUrl();
                ActionUtils.open(getBaseContext(), action);
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("Float Test", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFloatWebView("https://v.qq.com/x/bu/app/checkIn?iOSUseWKWebView=1&ovscroll=1&floatLevel=1&removeCloseBtn=1&platform=2");
                EventCollector.getInstance().onViewClicked(v);
            }
        }));
        // Starts HomeActivity with an explicit Intent, while the next item reaches the same screen
        // through the route built by ActionUtils.
        items.add(new ActionItem("普通跳转到首页", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebugTestActivity.this, HomeActivity.class);
                startActivity(intent);
                EventCollector.getInstance().onViewClicked(v);
            }
        }, "download_type"));

        items.add(new ActionItem("路由跳转到首页", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Action action = new Action();
                action.url = ActionUtils.baseUrlBuilder("HomeActivity").getUrl();
                ActionUtils.open(DebugTestActivity.this, action);
                EventCollector.getInstance().onViewClicked(v);
            }
        }, "download_type"));

        items.add(new ActionItem("列表弹窗", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ListDialogModel> models = new ArrayList<>();
                // Two entries with ids 0 and 1; the third constructor argument on the first entry
                // marks it differently from the second, which uses the two-argument form.
                models.add(new ListDialogModel(0, "720p", true));
                models.add(new ListDialogModel(1, "1080p"));

                // The builder is configured before build(); the dialog closes on selection, and
                // the callback shows a toast with the chosen model's description or a cancel
                // toast.
                ListDialogBuilder.create(DebugTestActivity.this)
                        .setModels(models)
                        .setDismissWhenClick(true)
                        .setTextStyle(TextStyle.BOLD)
                        .setTextSize(ScreenUtil.dp2px(10))
                        .setCallback(new ListDialog.ItemSelectCallback() {
                            @Override
                            public void onItemSelected(ListDialogModel model) {
                                ToastUtils.showShortText(DebugTestActivity.this,"点击了" + model.getDesc());
                            }

                            @Override
                            public void onCancel() {
                                ToastUtils.showShortText(DebugTestActivity.this,"取消了");
                            }
                        })
                        .build()
                        .show();
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("refreshVipUserInfoWhenPay", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the uin of the inner account to the pay API; getInnerAccount() is
                // dereferenced directly, so it must not be null here.
                PayApiHolder.getInstance().refreshVipUserInfoWhenPay(AccountManager.getInstance().getInnerAccount().getUin());
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("isPayAssetReady", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows whether the pay asset is supported, and only when it is not starts a
                // download with a callback that reports start and error through toasts.
                boolean ready = PayConfig.getAssetProxy().isPayAssetSupported();
                Toast.makeText(DebugTestActivity.this, "isAssetReady=" + ready, Toast.LENGTH_SHORT).show();
                if (!ready) {
                    PayConfig.getAssetProxy().downloadPayAsset(new PayCallback() {
                        @Override
                        public void onStart() {
                            Toast.makeText(DebugTestActivity.this, "onDownloadFinish", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(int errorCode, String errorInfo) {
                            Toast.makeText(DebugTestActivity.this, "onDownloadError " + errorInfo, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("vn测试 UnversalMvvmTestActivity", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebugTestActivity.this, UnversalMvvmTestActivity.class);
                startActivity(intent);
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("全屏Lottie展示", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebugTestActivity.this, FullscreenLottieActivity.class);
                startActivity(intent);
                EventCollector.getInstance().onViewClicked(v);
            }
        }));

        items.add(new ActionItem("测试 全屏二级feeds页", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Action action = new Action();
                // Opens a fixed route URL through the application context instead of the activity.
                action.url = "videolite://v.qq.com/FullscreenFeedsActivity?vid=f00332um9g4&lid=&cid=mzc00200b11tdu5&dataKey=xxx&type=xxx&ignoreHistory=0";
                ActionUtils.open(AppGlobals.getAppContext(), action);
                EventCollector.getInstance().onViewClicked(v);
            }
        }));
    }

    /**
     * Static, so the typed text is shared across instances of this activity and kept while the
     * process lives; it starts empty.
     */
    private static String inputText = "";

    /**
     * Undoes the onCreate registrations using the same listener instances, releases payManager if
     * one was set, and removes the package listener from the APK manager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServerEnvMgr.INSTANCE.unregisterEnvChangeListener(envListener);
        if (null != payManager) {
            payManager.handle();
            payManager = null;
        }
        OfflineServiceLocator.getService().removeListener(offlineListener);
        ApkMgrRegistry.getApkMgrApi().removePackageListener(apkListener);
    }

    /**
     * Anonymous listener with no overridden methods; it is registered in onCreate and unregistered
     * in onDestroy.
     */
    private ServerEnvMgr.EnvChangeListener envListener = new ServerEnvMgr.EnvChangeListener() {
    };

    /**
     * Creates a sign-in view sized to fill its parent and loads the given URL into it.
     */
    private void openFloatWebView(String url) {
        H5SignInView view = new H5SignInView(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.loadUrl(url);
    }

    /**
     * Linear search over items by tag; calling tag.equals means the argument must be non-null,
     * while items built with the two-argument constructor have a null tag and never match. With
     * duplicate tags the earliest item wins, and no match returns null.
     */
    private ActionItem findItemByTag(String tag) {
        for (ActionItem item : items) {
            if (tag.equals(item.tag)) {
                return item;
            }
        }
        return null;
    }

    /**
     * One button's data: text is its label, clickListener runs on tap, and tag is an optional key
     * for findItemByTag. Fields are public and mutable so listeners can relabel an item in place
     * before refreshing the adapter.
     */
    class ActionItem {
        public String text;
        public View.OnClickListener clickListener;
        public String tag;

        /**
         * Leaves tag null, so this item cannot be found by findItemByTag.
         */
        public ActionItem(String text, View.OnClickListener clickListener) {
            this.text = text;
            this.clickListener = clickListener;
        }

        public ActionItem(String text, View.OnClickListener clickListener, String tag) {
            this.text = text;
            this.clickListener = clickListener;
            this.tag = tag;
        }
    }

    /**
     * Draws each ActionItem as a Button, reading the activity's items list directly, so any change
     * to that list or to an item's text appears after notifyDataSetChanged.
     */
    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        public ActionItem getItemAt(int index) {
            return items.get(index);
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are only stable while the list order does not
            // change.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are always Buttons created here, so the cast below holds; the label
            // and listener are set again on every bind because a recycled Button still carries the
            // previous item's values.
            if (convertView == null) {
                convertView = new Button(DebugTestActivity.this);
            }
            ActionItem actionItem = getItemAt(position);
            ((Button) convertView).setText(actionItem.text);
            convertView.setOnClickListener(actionItem.clickListener);

            // Reports each bound row to EventCollector with its position and id.
            EventCollector.getInstance().onListGetView(position, convertView, parent, getItemId(position));
            return convertView;
        }

    }

    /**
     * Listens for offline download changes, constructed with a fixed id string, an empty second
     * argument and true; both callbacks only write a trace line under the "offline_debug" tag.
     */
    private DownloadListener2 offlineListener = new DownloadListener2("b00300o5xqa", "", true) {
        @Override
        public void onStateChanged(OfflineDownloadState curStatus, OfflineConstants.OfflineErrorCode errorCode, OfflineRecord offlineRecord) {
            TraceLog.trace("offline_debug", "", "onUpdateState()" +
                    "   curStatus : " + curStatus +
                    " errorCode : " + errorCode +
                    " offlineRecord : " + offlineRecord);
        }

        @Override
        public void onAction(OfflineDownloadAction offlineAction, OfflineActionResult offlineActionResult, OfflineRecord record) {
            TraceLog.trace("offline_debug", "", "onActionResult()" +
                    "   action : " + offlineAction +
                    " result : " + offlineActionResult +
                    " offlineRecord : " + record);
        }
    };

    /**
     * Package listener that reports download progress, state changes, and install or uninstall
     * events by relabelling the item tagged "download" when such an item exists.
     */
    private ApkPackageListener apkListener = new ApkPackageListener(true) {
        @Override
        public void onProgress(String key, long downloadSize, long speed, long fileSize) {
            Log.i("DownloadMgrServer-onProgress", "key=" + key + ", downloadSize = " + downloadSize + ", fileSize = " + fileSize);
            ActionItem item = findItemByTag("download");
            if (item != null) {
                // The percentage is downloadSize over fileSize times 100, for example 512 of 2048
                // bytes gives 25.0; a fileSize of 0 takes the other branch and avoids the
                // division, and because that branch mixes float and int it prints 0.0. Speed is
                // formatted per second by StringUtils.formatFileSize.
                item.text = "开始下载," + "[" + ((fileSize != 0 ? ((downloadSize * 1.0f / fileSize) * 100) : 0) + "%],[" + StringUtils.formatFileSize(speed) + "/s]");
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onStateChanged(DownloadStateV2 curStatus, DownloadErrorCode errorCode, ApkRecord record) {
            // record is dereferenced without a null check, so callers must pass a record.
            Log.i("DownloadMgrServer-onUpdateState", "curStatus=" + curStatus + ", errorCode = " + errorCode + ", key = " + record.key);
            ActionItem item = findItemByTag("download");
            if (item != null) {
                // Shows the APK name when download parameters exist, otherwise "NO_Record",
                // followed by the state and the error code.
                item.text = "开始下载[" + (record.downloadParams != null ? record.downloadParams.apkName() : "NO_Record") + "],[" + curStatus + "],[" + errorCode + "]";
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onPackageAdded(String packageName) {
            ActionItem item = findItemByTag("download");
            if (item != null) {
                item.text = "应用已经安装";
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onPackageRemoved(String packageName) {
            ActionItem item = findItemByTag("download");
            if (item != null) {
                item.text = "应用已经卸载";
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Next tag handed out by the scheduler add item; it starts at 1 and only increases.
     */
    private int scheduleTaskId = 1;
    /**
     * Next tag the scheduler remove item targets, advancing separately from scheduleTaskId.
     */
    private int removeTaskId = 1;


    /**
     * Anonymous pay action listener with no overridden methods.
     */
    private PayActionHandler.ActionBase mPayListener = new PayActionHandler.ActionBase() {
    };

    /**
     * Pay-state check listener whose two callbacks log at warn level and show a toast: onFinish
     * with the result code, onShouldPay with the state info.
     */
    private PayModel.PayModelListener mPayCheckListener = new PayModel.PayModelListener() {
        @Override
        public void onFinish(int resultCode, PayModel.PayStateInfo resultInfo) {
            LogUtil.warn("checkPayState", "onCheckPayStateFinish errCode=" + resultCode);
            Toast.makeText(DebugTestActivity.this, "onCheckPayStateFinish errCode=" + resultCode, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onShouldPay(PayModel.PayStateInfo resultInfo) {
            LogUtil.warn("checkPayState", "dispatchCheckPayStateFinishShouldPay=" + resultInfo);
            // Guards against a null resultInfo by showing a fixed text instead of calling
            // toString.
            Toast.makeText(DebugTestActivity.this, resultInfo != null ? resultInfo.toString() : "resultInfo null", Toast.LENGTH_SHORT).show();
        }
    };
}
