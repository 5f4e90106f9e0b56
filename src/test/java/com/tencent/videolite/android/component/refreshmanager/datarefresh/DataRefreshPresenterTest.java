/*
 * Robolectric tests that drive a DataRefreshPresenter over a RecyclerView placed inside a
 * SwipeToLoadLayout, which is the activity's content view. setUp installs AdapterConfig hooks and
 * a process-wide TestFactory whose getPbHttpProxy hands out PageRequest objects, and tearDown
 * clears it again. Each PageRequest records the request type from its body into requestedTypes and
 * answers at once with the next entry of pages, where a null entry makes the request fail. The
 * presenter's callback turns each string into a TextModel, whose TextItem binds it into a
 * simple_list_item_1 TextView, so tests read rows back as text after layout().
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.BaseRequest;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.MvvmRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.OnRefreshListener;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RecyclerRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshView;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.Refreshable;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl.BaseRefreshFactory;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl.FooterModel;
import com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.videolite.android.component.simperadapter.AdapterConfig;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.callback.ItemBindListener;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The list job: a presenter loads pages into a RecyclerView through its request, and the
 * swipe layout's pull starts a refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class DataRefreshPresenterTest {

    private Activity activity;
    private RecyclerView list;
    private SwipeToLoadLayout swipe;
    /**
     * Served front first, one per request; a null entry makes that request report a failure
     * instead of a page.
     */
    private final List<List<String>> pages = new ArrayList<>();
    /**
     * Request types in the order they were sent, for example [1003, 1001] for a first load
     * followed by a pull.
     */
    private final List<Integer> requestedTypes = new ArrayList<>();

    /** The test factory is process-wide: later tests get the app's default factory again. */
    @After
    public void tearDown() {
        RefreshBuilder.globalFactory = null;
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The first hook is a no-op lambda and the bind listener does nothing; both are installed
        // before any adapter is built.
        AdapterConfig.install(data -> { }, new RecordingBindListener());
        // The factory must be set before newPresenter runs, because the presenter is never given
        // one directly.
        RefreshBuilder.init(activity, new TestFactory());
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        swipe = new SwipeToLoadLayout(activity);
        // The list sits inside swipe, and swipe is the content view, so the measuring and touch
        // events below reach the list through the swipe layout.
        swipe.addView(list);
        activity.setContentView(swipe);
    }

    private DataRefreshPresenter newPresenter() {
        DataRefreshPresenter presenter = new DataRefreshPresenter();
        presenter.setContentView(list);
        presenter.setRefreshView(swipe);
        presenter.setEmptyView(new EmptyView(activity));
        presenter.setLoadingView(new LoadingView(activity));
        presenter.setCallback(new RefreshDataCallback() {
            @Override
            public boolean interceptLoad(int position, Object source, ArrayList destination, LoadResult body, int action) {
                // source is the page PageRequest passed to onSuccess; for ["first", "second"]
                // destination receives two TextModels in the same order.
                for (String s : (List<String>) source) {
                    destination.add(new TextModel(s));
                }
                body.success = true;
                return true;
            }
        });
        return presenter;
    }

    /**
     * Idles first so posted adapter updates land, then measures and lays out at exactly 480x800 so
     * the RecyclerView creates child views that getChildAt can return.
     */
    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        swipe.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        swipe.layout(0, 0, 480, 800);
    }

    @Test
    public void firstLoadShowsTheRequestedPage() {
        pages.add(Arrays.asList("first", "second"));
        DataRefreshPresenter presenter = newPresenter();

        // The only request expected from init(true) is type 1003, the type LoadingView asks for
        // when it is turned on.
        presenter.init(true);
        layout();

        assertEquals(Arrays.asList(1003), requestedTypes);
        SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // Children come back in layout order, which matches the page order.
        assertEquals("first", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("second", ((TextView) list.getChildAt(1)).getText().toString());
        assertFalse(presenter.isLoading());
    }

    @Test
    public void pullDownRefreshesAndLeavesRefreshEnabled() {
        pages.add(Arrays.asList("old"));
        pages.add(Arrays.asList("new"));
        DataRefreshPresenter presenter = newPresenter();
        // The last asserts of this test check that refresh is still enabled after the pull.
        presenter.setRefreshable(true);
        presenter.init(true);
        layout();

        // A synthetic drag at x=100: down at y=10, moves to 300 and then 700, and up at 700, 10 ms
        // apart. That is a 690-pixel pull on the 800-pixel layout.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 700, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 700, 0));
        layout();

        // The pull sends a second request of type 1001, which takes the second queued page.
        assertEquals(Arrays.asList(1003, 1001), requestedTypes);
        assertEquals("new", ((TextView) list.getChildAt(0)).getText().toString());
        // One item, so the new page replaced the old row instead of being added after it.
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(swipe.isRefreshing());
        assertTrue(swipe.isRefreshEnabled());
    }

    @Test
    public void emptyAnswerShowsTheEmptyView() {
        pages.add(new ArrayList<>());
        DataRefreshPresenter presenter = newPresenter();
        // A separate EmptyView is kept so its fields can be read; it replaces the one newPresenter
        // set.
        EmptyView empty = new EmptyView(activity);
        presenter.setEmptyView(empty);

        presenter.init(true);
        layout();

        assertEquals(0, list.getAdapter().getItemCount());
        // shown stays true only if showLoading was the last of showLoading and hideLoading to be
        // called.
        assertTrue(empty.shown);
        assertEquals("没有数据啦", empty.message);
    }

    @Test
    public void failedLoadMoreTurnsTheFooterIntoRetry() {
        pages.add(Arrays.asList("a", "b"));
        // The null second page makes the load-more request fail.
        pages.add(null);
        DataRefreshPresenter presenter = newPresenter();
        // The three strings given to the footer, the last of which the retry state must show.
        presenter.setModel(new FooterModel("loading", "no more", "tap to retry"));
        presenter.setStartPosition(1);
        presenter.init(true);
        layout();

        // Asks for type 1002 directly rather than scrolling to the end.
        presenter.requestLoad(1002);
        layout();
        // Moves the main looper's clock 600 ms ahead so delayed posts run, then lays out again to
        // pick up the changed footer.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        layout();

        assertEquals(Arrays.asList(1003, 1002), requestedTypes);
        SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) list.getAdapter();
        // 3 = the two rows of the first page plus the footer.
        assertEquals(3, adapter.getItemCount());
        View footer = list.getChildAt(2);
        // In the retry state one footer child is visible, the other is gone, and the text view
        // shows the retry string given to FooterModel.
        assertEquals(View.VISIBLE, footer.findViewById(R.id.lz).getVisibility());
        assertEquals(View.GONE, footer.findViewById(R.id.ly).getVisibility());
        assertEquals("tap to retry", ((TextView) footer.findViewById(R.id.q8)).getText().toString());
    }

    /**
     * The refresh and footer view factories and getRequestFactory return null; requests come from
     * getPbHttpProxy.
     */
    private class TestFactory extends BaseRefreshFactory {
        @Override
        public MvvmRefresherBase createRefreshView(View view, LifecycleOwner lifecycleOwner) {
            return null;
        }

        @Override
        public RecyclerRefresherBase createFooterView(View view, LifecycleOwner lifecycleOwner) {
            return null;
        }

        @Override
        public BaseRequest getRequestFactory() {
            return null;
        }

        @Override
        public ValueResolver getJsonProxy() {
            // The resolver returns null for every key.
            return (key, title) -> null;
        }

        @Override
        public RequestBuilder getPbHttpProxy() {
            return new PageRequest();
        }
    }

    /** Answers each request with the next queued page. */
    private class PageRequest extends RequestBuilder {
        @Override
        public RequestBuilder build() {
            // build returns a new PageRequest rather than this; every instance shares the outer
            // pages and requestedTypes lists.
            return new PageRequest();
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
            // The body is expected to be the Integer request type, such as 1003; any other body
            // type throws ClassCastException here.
            requestedTypes.add((Integer) getBody());
            // remove(0) throws IndexOutOfBoundsException if a test sends more requests than it
            // queued pages.
            List<String> page = pages.remove(0);
            if (page == null) {
                // Failure is reported as code -1 and type 2 with the message "network error" and
                // no exception.
                callback.onFailure(-1, 2, "network error", this, null, null, null);
            } else {
                callback.onSuccess(1, this, null, page);
            }
            // 200 is returned on both paths, success or failure.
            return 200;
        }

        @Override
        public void dispatch() {
        }
    }

    /**
     * The string is stored as mOriginData, which TextItem.bindView writes into the row.
     */
    static class TextModel extends SimpleModel<String> {
        TextModel(String text) {
            super(text);
        }

        @Override
        public SimpleItem createItem() {
            return new TextItem(this);
        }
    }

    static class TextItem extends SimpleItem<TextModel> {
        TextItem(TextModel model) {
            super(model);
        }

        @Override
        protected int getLayoutId() {
            // The root of this platform layout is a TextView, which is why the tests can cast list
            // children to TextView.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public int getViewType() {
            return 1;
        }

        @Override
        protected RecyclerView.ViewHolder createHolder(View itemView) {
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
            ((TextView) holder.itemView).setText(mModel.mOriginData);
        }

        @Override
        public void bindAction(HashMap<Integer, Object> actionMap) {
        }

        @Override
        public Object getImpression() {
            return null;
        }
    }

    /** The empty page, as the app's empty view does it: remembers what it was told to show. */
    static class EmptyView extends View implements RefreshView {
        /**
         * Set by showLoading and cleared by hideLoading, so it reflects the last of the two calls.
         */
        boolean shown;
        String message;

        EmptyView(Context context) {
            super(context);
        }

        @Override
        public void setOnRefreshListener(OnRefreshListener listener) {
        }

        @Override
        public void showMessage(String message, int duration) {
            // Only the message is kept; the second argument is ignored.
            this.message = message;
        }

        @Override
        public void showLoading() {
            shown = true;
        }

        @Override
        public void hideLoading() {
            shown = false;
        }

        @Override
        public void setIcon(android.graphics.drawable.Drawable d) {
        }
    }

    /** The full-page loading view, as the app's loading view does it: starting it asks for 1003. */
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
                listener.onRefresh(1003);
            }
        }

        @Override
        public void setOnRefreshListener(OnRefreshListener refreshListener) {
            listener = refreshListener;
        }
    }

    /**
     * Every callback is empty; the object exists only to be passed to AdapterConfig.install.
     */
    static class RecordingBindListener implements ItemBindListener {
        @Override
        public void onAttach(RecyclerView recyclerView, SimpleRecyclerAdapter adapter) {
        }

        @Override
        public void onBindItem(RecyclerView recyclerView, RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public void onBindModel(RecyclerView recyclerView, RecyclerView.ViewHolder holder, SimpleItem simpleItem) {
        }

        @Override
        public void onBindExtras(View itemView, Map<Integer, Object> datas) {
        }

        @Override
        public void onUnbindItem(RecyclerView recyclerView, RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public void onUnbindModel(RecyclerView recyclerView, RecyclerView.ViewHolder holder, SimpleItem simpleItem) {
        }
    }
}
