/*
 * Robolectric tests that drive the splash screen, the web screen and its JavaScript bridge,
 * checking what each action starts, shows or sends. Before each test, open sets up a WebActivity,
 * takes the WebView as the first child of its container, and fetches the object registered as the
 * "android" JavaScript interface. Helpers turn outcomes into comparable strings: started names the
 * next launched activity or intent, choose runs the image-source dialog and the permission reply,
 * and upload feeds a picked file to onActivityResult against a MockWebServer reply. Asynchronous
 * work is awaited with waitFor, which polls while idling the main looper.
 */
package com.obvitro.union;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Tag the upload code logs the server's reply under; upload counts entries with this tag to
     * know that a reply has arrived.
     */
    static final String LOG = "请求结果 ------------- \n";
    MockWebServer server = new MockWebServer();
    ActivityController<WebActivity> c = Robolectric.buildActivity(WebActivity.class);
    /**
     * The activity object exists before open runs setup, but its views and WebView exist only once
     * setup has run onCreate.
     */
    WebActivity a = c.get();
    WebView view;
    ShadowWebView web;
    WebActivity.AndroidInterface js;

    @Before
    public void open() {
        c.setup();
        // Assumes the WebView is the container's first child.
        web = shadowOf(view = (WebView) a.container.getChildAt(0));
        js = (WebActivity.AndroidInterface) web.getJavascriptInterface("android");
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 s), idling the main looper each round so that
     * posted callbacks run, then fails if the condition still does not hold.
     */
    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    static String started(Activity activity) {
        Intent i = shadowOf(activity).getNextStartedActivity();
        // An explicit intent gives its short class name, any other gives action plus data, e.g.
        // android.intent.action.DIALtel:10086; nothing started gives null, and each call consumes
        // the intent it reads.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getShortClassName() : i.getAction() + i.getData();
    }

    String choose(int item, int grant) throws Exception {
        // Calls the bridge from a worker thread, as JavaScript interface calls arrive off the main
        // thread, and waits for it to return.
        Executors.newSingleThreadExecutor().submit(() -> js.uploadImage("2")).get();
        idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // The source choice must ask for three permissions at once.
        assertEquals(3, shadowOf(a).getLastRequestedPermission().requestedPermissions.length);
        // Only the first result varies: 0 is PERMISSION_GRANTED and -1 is denied.
        a.onRequestPermissionsResult(1, null, new int[]{grant, 0, 0});
        String opened = "";
        // Drains every start-for-result, keeping the actions of those with code 188, so later
        // calls see only their own starts.
        for (ShadowActivity.IntentForResult i; (i = shadowOf(a).getNextStartedActivityForResult()) != null; )
            opened += i.requestCode == 188 ? i.intent.getAction() : "";
        return opened;
    }

    String upload(String data) throws Exception {
        // With data 0,"data":["u"] the body is {"code":0,"data":["u"]}.
        server.enqueue(new MockResponse().setBody("{\"code\":" + data + "}"));
        // Points the upload URL at the mock server.
        Constants.UPLOAD_IMAGE = server.url("/").toString();
        File picture = new File(a.getExternalCacheDir(), "p.jpg");
        picture.createNewFile();
        int logs = ShadowLog.getLogsForTag(LOG).size();
        // Result code -1 is RESULT_OK.
        a.onActivityResult(188, -1, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> ShadowLog.getLogsForTag(LOG).size() > logs);
        // Joins the latest toast, the last evaluated JavaScript and whether the picture still
        // exists.
        return ShadowToast.getTextOfLatestToast() + web.getLastEvaluatedJavascript() + picture.exists();
    }

    @Test
    public void splashCountsDownThenOpensWeb() throws Exception {
        MainActivity m = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> m.imageView.getDrawable() != null);
        char first = m.tvSkip.getText().charAt(0);
        // One second later the countdown label must read one less, e.g. a label starting 3 becomes
        // 2秒.
        idleMainLooper(1, SECONDS);
        assertEquals((char) (first - 1) + "秒", m.tvSkip.getText().toString());
        // After three more seconds, WebActivity must be started and the splash finishing.
        idleMainLooper(3, SECONDS);
        assertEquals(".WebActivity", started(m));
        assertTrue(m.isFinishing());
    }

    @Test
    public void skipOpensWebAtOnce() {
        MainActivity m = Robolectric.setupActivity(MainActivity.class);
        m.tvSkip.performClick();
        assertEquals(".WebActivity", started(m));
        // After the skip, running past the countdown must start no second activity.
        idleMainLooper(5, SECONDS);
        assertNull(started(m));
    }

    @Test
    public void webLoadsShopWithLoaderUntilDone() {
        assertEquals(Constants.BASE_URL, web.getLastLoadedUrl());
        // Progress 50 must show the loader, and 100 must hide it.
        web.getWebChromeClient().onProgressChanged(null, 50);
        assertTrue(a.mAvload.isShown());
        web.getWebChromeClient().onProgressChanged(null, 100);
        assertFalse(a.mAvload.isShown());
    }

    String load(String url) {
        // Whether the client took the URL, plus what it started, e.g. falsenull when the WebView
        // loads the page itself.
        return web.getWebViewClient().shouldOverrideUrlLoading(view, url) + started(a);
    }

    @Test
    public void linkRules() {
        assertEquals("trueandroid.intent.action.DIALtel:10086", load("tel:10086"));
        assertEquals("trueandroid.intent.action.VIEWweixin://dl/scan", load("weixin://dl/scan"));
        assertEquals("falsenull", load("http://shop.example/"));
    }

    @Test
    public void bridgeListsSourcesAndCameraAsksPermissionsThenOpens() throws Exception {
        // Item 0 is the camera; granting all three permissions opens the capture intent.
        assertEquals("android.media.action.IMAGE_CAPTURE", choose(0, 0));
        ShadowAlertDialog list = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("请选择", list.getTitle());
        assertArrayEquals(new String[]{"相机", "相册"}, list.getItems());
        // After uploadImage("2") and the camera choice, getType followed by upType must read 12.
        assertEquals("12", js.getType() + js.upType());
    }

    @Test
    public void albumAsksPermissionsThenOpens() throws Exception {
        assertEquals("android.intent.action.PICK", choose(1, 0));
        // Denying the first permission must open nothing.
        assertEquals("", choose(1, -1));
    }

    @Test
    public void uploadPostsPictureAndSetsImage() throws Exception {
        // A successful reply toasts, calls setImage with the first URL and deletes the local
        // picture.
        assertEquals("上传成功setImage('u')false", upload("0,\"data\":[\"u\"]"));
        // The file goes out as the multipart part named image, keeping its file name.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("name=\"image\"; filename=\"p.jpg\""));
        assertEquals("{\"code\":0,\"data\":[\"u\"]}", ShadowLog.getLogsForTag(LOG).get(0).msg);
    }

    @Test
    public void emptyOrErrorReplyGivesNoCallback() throws Exception {
        // Empty data and a nonzero code both give no toast and no JavaScript call, and both leave
        // the file in place.
        assertEquals("nullnulltrue", upload("0,\"data\":[]"));
        assertEquals("nullnulltrue", upload("1,\"msg\":\"bad\",\"data\":[\"u\"]"));
    }

    @Test
    public void backGoesThroughHistoryThenWarns() {
        web.pushEntryToHistory("a");
        web.pushEntryToHistory("b");
        // Key code 4 is KEYCODE_BACK; with two history entries the WebView goes back once.
        assertTrue(a.onKeyDown(4, null));
        assertEquals(1, web.getGoBackInvocations());
        a.onBackPressed();
        assertEquals("\"再按一次退出程序\"", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleReachesWebView() {
        // Each activity lifecycle step must reach the WebView.
        c.pause().resume().destroy();
        assertTrue(web.wasOnPauseCalled() && web.wasOnResumeCalled() && web.wasDestroyCalled());
    }
}
