/*
 * Robolectric tests that drive the base library through the caller-side subclasses declared here.
 * The application records its hook calls, the activity records initView and requestData, and each
 * test checks one feature through them: analytics events, finishing every registered screen,
 * starting screens, toolbars, banner fallback, the Retrofit factory cache and process names.
 * Firebase is replaced by ShadowFirebaseAnalytics, whose static event list is emptied before
 * events are counted.
 */
package com.valnero;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.valnero.analyticsdk.ShadowFirebaseAnalytics;
import com.valnero.analyticsdk.Tracker;
import com.valnero.app.BaseApplication;
import com.valnero.base.BaseActivity;
import com.valnero.dtlib.R;
import com.valnero.http.RetrofitFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Call;
import retrofit2.http.GET;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The library as a caller uses it: the subclasses below are the caller's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibraryTest.CallerApplication.class, shadows = ShadowFirebaseAnalytics.class)
public class LibraryTest {

    /**
     * Named as the test application, so Robolectric builds it for each test; hooks records the
     * order in which the base class calls the two hook methods.
     */
    public static class CallerApplication extends BaseApplication {
        final List<String> hooks = new ArrayList<>();

        @Override public boolean isDeBug() { return false; }
        @Override public String getBugLyId() { return "caller-bugly-id"; }
        @Override public void onCreateInit() { hooks.add("onCreateInit"); }
        @Override public void attachBaseCtx(Context base) { hooks.add("attachBaseCtx"); }
    }

    public static class CallerActivity extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        /**
         * activity_feedback supplies the R.id.toolbar that initView checks and that the toolbar
         * test uses.
         */
        @Override public int getLayout() { return R.layout.activity_feedback; }
        /**
         * Records whether the layout is already set when initView runs; the test expects "initView
         * true" before "requestData".
         */
        @Override public void initView() { calls.add("initView " + (findViewById(R.id.toolbar) != null)); }
        @Override public void requestData() { calls.add("requestData"); }
    }

    /**
     * A relative "ping" resolves against the Retrofit base URL, so the server's root URL gives the
     * request path /ping.
     */
    interface Api {
        @GET("ping")
        Call<ResponseBody> ping();
    }

    /**
     * setup() runs create, start, post-create, resume and visible, so the activity's hooks have
     * run when this returns.
     */
    private static CallerActivity start() {
        return Robolectric.buildActivity(CallerActivity.class).setup().get();
    }

    @Test
    public void applicationRunsItsHooksAndReportsDebug() {
        CallerApplication app = (CallerApplication) RuntimeEnvironment.getApplication();
        assertEquals(Arrays.asList("attachBaseCtx", "onCreateInit"), app.hooks);
        assertFalse(BaseApplication.isDebug());
        // The event list is static and outlives one test, so it is emptied before the two sends
        // are counted.
        ShadowFirebaseAnalytics.events.clear();
        Tracker.sendEvent("caller_event", new Bundle());
        Tracker.sendEvent(app, "caller_event_2", null);
        assertEquals(2, ShadowFirebaseAnalytics.events.size());
        assertEquals("caller_event", ShadowFirebaseAnalytics.events.get(0).getString("event"));
    }

    @Test
    public void screenStartsInOrderAndAllRegisteredScreensFinish() {
        ActivityController<CallerActivity> withActionBar = Robolectric.buildActivity(CallerActivity.class);
        // The theme is set before setup so the activity gets an AppCompat action bar; the test
        // then expects the library to have hidden it.
        withActionBar.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        CallerActivity first = withActionBar.setup().get();
        CallerActivity second = start();

        assertEquals(Arrays.asList("initView true", "requestData"), first.calls);
        assertFalse(first.getSupportActionBar().isShowing());
        // Called on the second screen, yet the first must finish too: every started screen is
        // expected to sit in one shared list.
        second.finishAllActivity();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void opensScreensWithAndWithoutParams() {
        CallerActivity screen = start();
        Bundle bundle = new Bundle();
        bundle.putString("level", "3");
        screen.openActivityByParams(CallerActivity.class, bundle);
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // start without params, whose intent must carry no extras.
        Intent withParams = shadowOf(screen).getNextStartedActivity();
        assertEquals(CallerActivity.class.getName(), withParams.getComponent().getClassName());
        assertEquals("3", withParams.getStringExtra("level"));

        screen.openActivityByNoParams(CallerActivity.class);
        assertNull(shadowOf(screen).getNextStartedActivity().getExtras());
    }

    @Test
    public void toolbarGoesBackOrTogglesTheDrawer() {
        CallerActivity screen = start();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        screen.setToolBarByBack(toolbar, Color.BLUE, "Caller", Color.WHITE);
        assertEquals("Caller", screen.getSupportActionBar().getTitle());
        // The toolbar's navigation button is its ImageButton child; clicking it must finish the
        // screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());

        CallerActivity withDrawer = start();
        Toolbar drawerToolbar = withDrawer.findViewById(R.id.toolbar);
        // A bare DrawerLayout is enough: the test checks only that a drawer toggle set its arrow
        // icon and the "open" description.
        withDrawer.setToolbarWithDrawer(drawerToolbar, new DrawerLayout(withDrawer), Color.BLUE, "Menu", Color.WHITE);
        assertTrue(drawerToolbar.getNavigationIcon() instanceof DrawerArrowDrawable);
        assertEquals(withDrawer.getString(R.string.open), drawerToolbar.getNavigationContentDescription());
    }

    @Test
    public void bannerIsTheFacebookAdOrAdmobAfterAnError() {
        CallerActivity screen = start();
        FrameLayout facebook = new FrameLayout(screen);
        FrameLayout admob = new FrameLayout(screen);
        screen.addBanner("caller-fb", "caller-admob", facebook);
        // With an empty Facebook id the Facebook load is expected to fail, and this container must
        // then hold an AdMob AdView.
        screen.addBanner("", "caller-admob", admob);
        // Runs the work queued on the main looper so the load results are delivered before the
        // containers are read.
        shadowOf(getMainLooper()).idle();

        View banner = facebook.getChildAt(0);
        assertEquals("Ad caller-fb", ((TextView) banner.findViewById(R.id.tv_banner_title)).getText().toString());
        assertNotNull(((TextView) banner.findViewById(R.id.btn_banner_action)).getText());
        assertTrue(admob.getChildAt(0) instanceof AdView);
    }

    @Test
    public void retrofitIsOnePerBaseUrlAndTalksToTheServer() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("pong"));
        server.start();
        try {
            String url = server.url("/").toString();
            BaseApplication.setBaseUrl(url);
            RetrofitFactory factory = RetrofitFactory.getInstance();
            // Asking with the URL that is already the base URL must return the cached factory;
            // after the base URL changes, a new one is expected.
            assertSame(factory, RetrofitFactory.getInstance(url));
            BaseApplication.setBaseUrl(server.url("/v2/").toString());
            assertNotSame(factory, RetrofitFactory.getInstance());

            // This factory was built for the root URL before the change, so ping resolves to
            // /ping.
            Api api = factory.getRetrofit().create(Api.class);
            assertEquals("pong", api.ping().execute().body().string());
            assertEquals("/ping", server.takeRequest().getPath());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void processNameIsReadFromProc() {
        assertTrue(Tracker.getProcessName((int) ProcessHandle.current().pid()).contains("java"));
        // Integer.MAX_VALUE is above any Linux pid, so there is no /proc entry and null is
        // expected.
        assertNull(Tracker.getProcessName(Integer.MAX_VALUE));
    }
}
