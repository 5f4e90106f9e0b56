package com.tencent.videolite.android.component.refreshmanager.datarefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;
import com.tencent.qqlive.modules.mvvm_architecture.MVVMViewModel;
import com.tencent.qqlive.modules.mvvm_architecture.ViewBinder;
import com.tencent.qqlive.recycler.layout.grid.Fraction;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.base.BaseVM;
import com.tencent.videolite.android.component.mvvm.controller.CellListContainer;
import com.tencent.videolite.android.component.mvvm.controller.ModuleController;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.component.mvvm.module.ModuleDataProvider;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.BaseRequest;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.OnRefreshListener;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshCallbacks;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshView;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.Refreshable;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl.ModuleRefreshFactory;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.util.AppGlobals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The module feed's refresher: the loading view starts the first request, the answer's modules go
 * into the list, and a failed request shows its message on the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class DataRefreshManagerTest {

    /**
     * Created fresh in setUp before each test; newManager builds every view from it.
     */
    private Activity activity;
    /**
     * Answers are consumed front first by ServerRequest.requestOther, one per request; each entry
     * is either a List of Module or a Throwable. If a test makes more requests than it queued,
     * remove(0) throws IndexOutOfBoundsException.
     */
    private final List<Object> answers = new ArrayList<>();
    /**
     * Tests compare the whole list, so an extra call, a missing call or a change in order all
     * fail.
     */
    private final List<String> events = new ArrayList<>();

    /** The test factory is process-wide: later tests get the app's default factory again. */
    @After
    public void tearDown() {
        RefreshConfigBuilder.proxyFactory = null;
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The application context goes into AppGlobals before the factory is installed, as
        // SharedRefreshFactoryTest also does before building a DataRefreshManager.
        AppGlobals.setAppContext(activity.getApplicationContext());
        // Only the request factory returns an object; getJsonProxy and getPbHttpProxy return null.
        DataRefreshManager.init(activity, new ModuleRefreshFactory() {
            @Override
            public BaseRequest getRequestFactory() {
                // Each call gives a new ServerRequest, but as an inner class every one reads the
                // same answers queue.
                return new ServerRequest();
            }

            @Override
            public ValueResolver getJsonProxy() {
                return null;
            }

            @Override
            public RequestBuilder getPbHttpProxy() {
                return null;
            }
        });
    }

    /**
     * The caller keeps its own reference to the provider, so it can read the module and item
     * counts after the refresh.
     */
    private DataRefreshManager newManager(ModuleDataProvider provider) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        SwipeToLoadLayout swipe = new SwipeToLoadLayout(activity);
        DataRefreshManager manager = new DataRefreshManager();
        manager.setContentView(list);
        manager.setRefreshView(swipe);
        manager.setEmptyView(new EmptyView(activity));
        manager.setLoadingView(new LoadingView(activity));
        manager.setStateListener(() -> null);
        manager.setAdapterProvider(provider);
        // With the answer [hot(2), new(3)], destination receives those two modules and the result
        // is marked successful.
        manager.setRefreshCallback(new RefreshViewCallback() {
            @Override
            public boolean interceptLoad(int code, Object answer, ArrayList destination, ViewLoadResult result, int action) {
                // The answer is the server's list of modules.
                destination.addAll((List) answer);
                result.success = true;
                return true;
            }
        });
        manager.setLoadListener(new RefreshCallbacks() {
            @Override
            public void onDataLoaded(ArrayList data) {
                // Records the size of the list it is given; in the success test that is 2 (the
                // module count), not 5 (the cell count).
                events.add("loaded " + data.size());
            }

            @Override
            public void onFinish() {
                events.add("finished");
            }
        });
        return manager;
    }

    @Test
    public void firstRefreshPutsTheAnswersModulesIntoTheList() {
        // One answer holding two modules with 2 and 3 cells; each Module makes one Section, which
        // makes that many Cells.
        answers.add(Arrays.asList(new Module("hot", 2), new Module("new", 3)));
        ModuleDataProvider provider = new ModuleDataProvider();

        // ServerRequest answers synchronously, but idle() still runs anything the manager posts to
        // the main looper before the asserts.
        newManager(provider).refresh(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, provider.getModuleCount());
        // 5 = 2 + 3, so each cell counts as one item and nothing extra is added for modules or
        // sections.
        assertEquals(5, provider.getItemCount());
        // The exact list shows one onDataLoaded call and, unlike the failure test, no "finished"
        // entry and no empty-view calls.
        assertEquals(Collections.singletonList("loaded 2"), events);
    }

    @Test
    public void aFailedFirstRequestShowsItsMessageOnTheEmptyView() {
        // A Throwable answer makes ServerRequest call onFailure with type 3 and the exception's
        // message.
        answers.add(new RuntimeException("no network"));
        ModuleDataProvider provider = new ModuleDataProvider();

        newManager(provider).refresh(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, provider.getModuleCount());
        // The expected order is the message, then showLoading on the empty view, then onFinish;
        // onDataLoaded is never called. The 3 passed to onFailure is expected to arrive as the
        // message type.
        assertEquals(Arrays.asList("message no network type 3", "shown", "finished"), events);
    }

    /** Answers each request at once with the next queued answer (modules, or an error). */
    class ServerRequest extends BaseRequest {
        @Override
        public BaseRequest build() {
            return this;
        }

        @Override
        protected int requestGet() {
            return requestOther();
        }

        @Override
        protected int requestPost() {
            return requestOther();
        }

        @Override
        protected int requestOther() {
            // Takes the oldest queued answer, so answers match requests in order.
            Object answer = answers.remove(0);
            if (answer instanceof Throwable) {
                // Failure is reported as code 0, type 3, the exception's message and the exception
                // itself, and the method returns -1 instead of the 0 used for success.
                callback.onFailure(0, 3, ((Throwable) answer).getMessage(), this, null, null, (Throwable) answer);
                return -1;
            }
            // The module list is passed on unchanged as the answer, which interceptLoad then casts
            // to List.
            callback.onSuccess(0, this, null, answer);
            return 0;
        }
    }

    /** The loading placeholder: turning it on asks for the first page (1003), as the app's does. */
    static class LoadingView extends View implements Refreshable {
        /**
         * Set only through setOnRefreshListener; setRefreshing(true) before that throws
         * NullPointerException.
         */
        private OnRefreshListener listener;

        LoadingView(Context context) {
            super(context);
        }

        @Override
        public void setRefreshing(boolean refreshing) {
            if (refreshing) {
                // setRefreshing(false) does nothing; only turning it on requests a page.
                listener.onRefresh(1003);
            }
        }

        @Override
        public void setOnRefreshListener(OnRefreshListener refreshListener) {
            listener = refreshListener;
        }
    }

    /**
     * Records showMessage and showLoading into events; setOnRefreshListener, hideLoading and
     * setIcon are ignored.
     */
    class EmptyView extends View implements RefreshView {
        EmptyView(Context context) {
            super(context);
        }

        @Override
        public void setOnRefreshListener(OnRefreshListener listener) {
        }

        @Override
        public void showMessage(String message, int type) {
            // The tests match this exact format, for example "message no network type 3".
            events.add("message " + message + " type " + type);
        }

        @Override
        public void showLoading() {
            events.add("shown");
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void setIcon(Drawable d) {
        }
    }

    /**
     * The module's data is its cell count, passed to the superclass with a null first argument and
     * the module name.
     */
    static class Module extends ModuleController<Integer> {
        Module(String name, int cells) {
            super(null, name, cells);
        }

        @Override
        public Map<String, String> getParams() {
            return Collections.emptyMap();
        }

        @Override
        protected List<SectionController> createSections(Integer cells) {
            // The cast gives the list the element type SectionController that the return type
            // needs.
            return Collections.singletonList((SectionController) new Section(this, cells));
        }
    }

    /**
     * A section whose data is its cell count; createCellContainer turns that count into that many
     * Cells.
     */
    static class Section extends SectionController<Object, Object, Integer> {
        Section(ModuleController module, int count) {
            super(module, null, null, count);
        }

        @Override
        public Map<String, String> getParams() {
            return Collections.emptyMap();
        }

        @Override
        protected CellListContainer createCellContainer(Integer count) {
            List<BaseCell> cells = new ArrayList<>();
            // For a count of 3 this makes cells named cell0, cell1 and cell2.
            for (int i = 0; i < count; i++) {
                cells.add(new Cell(this, "cell" + i));
            }
            // The second list is empty, so every item the section contributes is one of the
            // counted cells.
            return new CellListContainer(cells, new ArrayList<BaseCell>());
        }
    }

    static class VM extends BaseVM<String> {
        VM(String data) {
            super(data, null);
        }

        @Override
        public int getLayoutId() {
            return 1;
        }
    }

    /**
     * The tests only count items: createView and getLayoutSpec return null and every view type is
     * 1.
     */
    static class Cell extends BaseCell<MVVMView<VM>, VM, String> {
        Cell(SectionController section, String data) {
            super(null, section, data);
        }

        @Override
        public int getViewType(int variableType) {
            return 1;
        }

        @Override
        public int getViewType() {
            return 1;
        }

        @Override
        public Fraction getLayoutSpec() {
            return null;
        }

        @Override
        public MVVMView<VM> createView(Context context) {
            return null;
        }

        @Override
        public VM createViewModel(String data) {
            return new VM(data);
        }
    }
}
