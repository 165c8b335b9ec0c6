/*
 * The start: Robolectric plays the phone that hosts the app. Run as
 *   mvn -B test -Dtest=Device -Dsteps=FILE [-Dserver=URL]
 * It starts the backend replacement in-process (or uses -Dserver), points the app's server
 * settings at it, launches the manifest's launcher activity and runs FILE's steps, one a line:
 *   tap ID | tap "text"     a finger on a shown view by id name or by its text (dialogs first): the view
 *                           or its nearest clickable ancestor takes the click (a disabled one does nothing)
 *   tap ID N                the N-th (from 1) shown view with that id, e.g. a row's button in a list
 *   type ID text            put the cursor in an EditText and set its text
 *   touch ID X Y            press and release at pixel (X, Y) of a drawn view (e.g. a seat of the seat map)
 *   drag ID down|up         a finger pulls a refresh layout down (refresh) or up (load more)
 *   ime ID                  the keyboard's action key (Search, Done ...) on a field
 *   code ID                 type the last SMS code sent to the coach's phone (PHONE) into field ID
 *                           (in-process server only; with -Dserver read "SMS code for PHONE: CODE"
 *                           in the server's log and use type)
 *   back | key CODE         the back button | a key press (KeyEvent code)
 *   wait                    idle the main looper until the server's answers are in (bounded)
 *   wait N                  let N seconds pass (main looper clock and real time, the changed windows drawn
 *                           as they pass, e.g. a loaded picture's cross-fade), then wait
 *   login                   log in through the login screen with the code the server sent
 *   result gallery PATH...  answer the pending gallery request with these files
 *   result crop | result scan TEXT | result video PATH   crop, scanner and video picker answers
 *   push JSON               deliver a push message as the push service would
 *   notify JSON | open JSON a notification arrives | the user taps it ("title", "summary" and the extras)
 *   popup JSON              a vendor channel opens ThirdPushPopupActivity with that notification
 *   locate LAT LNG          the phone's position, as its GPS provider reports it, stamped with the phone's clock
 *   js METHOD [ARG]         the top H5 page calls window.android.METHOD(ARG) on the app's JS bridge
 *                           (a quoted ARG is passed without its quotes: js showToast "" passes "")
 *   wechat                  the WeChat app is installed on the phone (as a file's first step: before the app starts)
 *   shot NAME               PNG of the window to target/device/NAME.png
 * After each step it follows started activities and services and shown dialogs and prints the top
 * screen, its visible texts, the last toast, the intents that left the app since the last step, the sounds
 * that started since then and the top WebView's loaded URL and headers. The phone's camera hands back a
 * real JPEG (PhoneCamera), its speaker plays the app's raw sounds (PhoneSpeaker), and its network takes
 * the OSS bucket's public addresses to the backend replacement, which keeps the uploads by their keys.
 * Tests use the same class to drive jobs.
 */
package com.ralrozo.coach;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.ralrozo.backend.BackendServer;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.bizactivity.ThirdPushPopupActivity;
import com.ralrozo.coach.manager.LocationsManager;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.slibrary.manager.SActivityManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.zhy.http.okhttp.OkHttpUtils;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Device {
    public static final String PHONE = "13800000000";

    public BackendServer server;
    private String url;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents the app started that no screen of the app answers (dialer, gallery, browser ...). */
    public final List<Intent> external = new ArrayList<>();
    private ShadowActivity.IntentForResult pendingResult;
    private Activity pendingRequester;
    /** Screens of the app started for a result: who asked, with which intent. */
    private final Map<ActivityController<? extends Activity>, Object[]> requests = new HashMap<>();
    /** Screens started under another one in the same pass: as on a phone, created only when uncovered. */
    private final List<ActivityController<? extends Activity>> covered = new ArrayList<>();
    /** The app's running services by class name, as the system keeps them. */
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int startIds;
    /** How many of {@link #external} the steps file has printed. */
    private int reported;
    /** The app's raw sounds that started playing, by resource name (PhoneSpeaker). */
    public static final List<String> sounds = new ArrayList<>();
    /** How many of {@link #sounds} the steps file has printed. */
    private int heard;
    /** The JVM's proxy selector before the start: the phone's network setting is undone at stop. */
    private ProxySelector network;

    // ---- the start ----

    /** Resets what the app keeps in statics, starts the backend replacement and points the app at it. */
    public static Device start() throws Exception {
        Device d = new Device();
        resetStatic(SharedPreManager.class, "sp");
        resetStatic(SharedPreManager.class, "shared");
        resetStatic(SActivityManager.class, "instance");
        resetStatic(TypeKey.class, "tk");
        resetStatic(LocationsManager.class, "instance");
        resetStatic(com.ralrozo.coach.utils.TimeUtil.class, "instance"); // its date format keeps the zone it was made in
        TUIKit.unInit();
        // the phone's location is on; locate gives its fixes
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        String given = System.getProperty("server", "");
        if (given.isEmpty()) {
            d.server = BackendServer.start(0);
            d.url = d.server.url();
        } else {
            d.url = given.endsWith("/") ? given : given + "/";
        }
        SharedPreManager prefs = SharedPreManager.getShared(RuntimeEnvironment.getApplication());
        prefs.setStrShared("url_ip", d.url);
        prefs.setStrShared("url_wx", d.url + "h5/");
        // by host name: the OSS SDK sends no Host header for a bare IP endpoint
        prefs.setStrShared(MyApplication.OSS_ENDPOINT_KEY, d.url.replace("//127.0.0.1:", "//localhost:"));
        MyApplication.getInstance().initOss();
        TypeKey.getInstance().updateWxUrl();
        d.network = ProxySelector.getDefault();
        ProxySelector.setDefault(new OssAddresses(URI.create(d.url), d.network));
        sounds.clear();
        for (Field raw : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/" + raw.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo(wavMillis(raw.getInt(null)), 0));
        }
        return d;
    }

    /** The length of a raw WAV sound: its data bytes over its bytes per second (header bytes 28-31). */
    private static int wavMillis(int id) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(id)) {
            byte[] wav = in.readAllBytes();
            int byteRate = (wav[28] & 0xff) | (wav[29] & 0xff) << 8 | (wav[30] & 0xff) << 16 | (wav[31] & 0xff) << 24;
            return (int) ((wav.length - 44) * 1000L / byteRate);
        }
    }

    /** The phone's network: the OSS bucket's public addresses (BUCKET.ENDPOINT/KEY) reach the backend replacement. */
    private static class OssAddresses extends ProxySelector {
        private final String endpoint = URI.create(MyApplication.OSS_ENDPOINT).getHost();
        private final Proxy backend;
        private final ProxySelector others;

        OssAddresses(URI backend, ProxySelector others) {
            this.backend = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(backend.getHost(), backend.getPort()));
            this.others = others;
        }

        @Override
        public List<Proxy> select(URI uri) {
            if (uri.getHost() != null && uri.getHost().endsWith("." + endpoint)) {
                return Collections.singletonList(backend);
            }
            return others == null ? Collections.singletonList(Proxy.NO_PROXY) : others.select(uri);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    }

    private static void resetStatic(Class<?> cls, String name) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException ignored) {
            // not every class keeps that field
        }
    }

    public void stop() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                if (!covered.contains(stack.get(i))) {
                    stack.get(i).pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // a screen that failed half way
            }
        }
        stack.clear();
        for (ServiceController<? extends Service> s : services.values()) {
            s.destroy();
        }
        services.clear();
        ProxySelector.setDefault(network);
        if (server != null) {
            server.stop();
        }
    }

    /** Starts the manifest's launcher activity. */
    public Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return launch(main);
    }

    public Activity launch(Class<? extends Activity> cls) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public Activity launch(Intent intent) {
        ActivityController<? extends Activity> c = controller(intent);
        pause(top());
        stack.add(c);
        c.setup();
        follow();
        return top();
    }

    private void pause(Activity covered) {
        for (ActivityController<? extends Activity> below : stack) {
            if (below.get() == covered) {
                below.pause();// as the system does: uncovered again, it and its fragments resume
            }
        }
    }

    private static ActivityController<? extends Activity> controller(Intent intent) {
        return Robolectric.buildActivity(componentClass(intent), intent);
    }

    /** The app's class that the intent names (an activity or a service). */
    @SuppressWarnings("unchecked")
    private static <T> Class<T> componentClass(Intent intent) {
        try {
            return (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Logs in through the login screen with the SMS code the server printed. */
    public Activity login() throws Exception {
        launch(com.ralrozo.coach.ui.activity.LoginSingleActivity.class);
        type("editText3", PHONE);
        tap("btn_send_code");
        waitIdle();
        type("et_code", server.lastSmsCode(PHONE));
        tap("verificationCodeTv");
        waitIdle();
        waitIdle(); // the main screen, created at the end of the first wait, loads its data
        return top();
    }

    // ---- what is on screen ----

    public Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // a dialog left showing by a closed screen went away with its window
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (shown.get(i).isShowing() && !(owner instanceof Activity && ((Activity) owner).isFinishing())) {
                return shown.get(i);
            }
        }
        return null;
    }

    private PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** The window roots a user sees, the topmost first. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        PopupWindow p = popup();
        if (p != null) {
            roots.add(p.getContentView());
        }
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) {
            roots.add(d.getWindow().getDecorView());
        }
        Activity a = top();
        if (a != null) {
            roots.add(a.getWindow().getDecorView());
        }
        return roots;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the shown TextViews, topmost window first. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            collectTexts(root, out);
        }
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            if (!t.isEmpty()) {
                out.add(t);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTexts(g.getChildAt(i), out);
            }
        }
    }

    /** A shown view by id name, or by its text when quoted ("text"), topmost window first. */
    public View find(String target) {
        List<View> all = findAll(target);
        if (all.isEmpty()) {
            throw new AssertionError("no view " + target + " on " + describe());
        }
        return all.get(0);
    }

    /** Every shown view with that id name or ("text") text, topmost window first. */
    public List<View> findAll(String target) {
        boolean byText = target.startsWith("\"");
        String text = byText ? target.replaceAll("^\"|\"$", "") : null;
        int id = byText ? 0 : RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(target, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> out = new ArrayList<>();
        for (View root : roots()) {
            collect(root, v -> text == null ? v.getId() == id
                    : v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text), out);
        }
        return out;
    }

    /** The shown views under v that match, in tree order. */
    private static void collect(View v, java.util.function.Predicate<View> match, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        if (match.test(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), match, out);
            }
        }
    }

    // ---- steps ----

    public void tap(String target) {
        tap(target, 1);
    }

    /** Taps the n-th (from 1) shown view that matches target. */
    public void tap(String target, int n) {
        List<View> all = findAll(target);
        if (all.size() < n) {
            throw new AssertionError("no view " + target + (n > 1 ? " #" + n : "") + " on " + describe());
        }
        click(all.get(n - 1));
    }

    /**
     * Clicks a view as a finger would: the view or its nearest clickable ancestor, or the row of a list.
     * A view that is not clickable takes no click, even with a listener; a disabled clickable view takes
     * the touch and does nothing.
     */
    public void click(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.isClickable()) {
                if (c.isEnabled()) {
                    c.performClick();
                } else {
                    System.out.println("(not enabled: nothing happens)");
                }
                break;
            }
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                break;
            }
        }
        follow();
    }

    /** Puts the cursor in the field, as a finger does, and types the text. */
    public void type(String id, String text) {
        EditText field = (EditText) find(id);
        field.requestFocus();
        field.setText(text);
        field.setSelection(field.length());
        idle();
        follow();
    }

    /** A press and release at pixel (x, y) of the view. */
    public void touch(String id, float x, float y) {
        View v = find(id);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        follow();
    }

    /** A finger drags over the view from its middle, 600 px down (pull to refresh) or up (load more). */
    public void drag(View layout, boolean down) {
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        int dy = down ? 600 : -600;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        follow();
    }

    /** The keyboard's action key on a field: the action the field tells the keyboard, or Enter where it has none. */
    public void ime(String id) {
        TextView field = (TextView) find(id);
        field.requestFocus();
        EditorInfo keyboard = new EditorInfo();
        field.onCreateInputConnection(keyboard);
        if ((keyboard.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        } else {
            field.onEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        }
        follow();
    }

    public void back() {
        Dialog d = dialog();
        if (d != null) {
            d.onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
        follow();
    }

    public void key(int code) {
        Activity a = top();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        follow();
    }

    /** Follows the app (looper, screens, services) until its HTTP calls have been answered and handled (at most 10 s). */
    public void waitIdle() {
        long deadline = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        while (System.currentTimeMillis() < deadline && quiet < 5) {
            follow(); // a screen uncovered by one that closed resumes, and may load, within the wait
            okhttp3.Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
            boolean busy = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets seconds pass on the main looper's clock and in real time (for the app's threads), then waits.
     * The phone draws the changed windows as the time passes, so what runs on drawing (a picture's
     * cross-fade) goes on.
     */
    public void pass(double seconds) throws InterruptedException {
        for (long left = Math.round(seconds * 1000); left > 0; left -= 100) {
            Thread.sleep(Math.min(100, left));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, left)));
            for (View root : roots()) {
                if (root.isDirty()) {
                    draw(root);
                }
            }
        }
        waitIdle();
    }

    /** Answers the last startActivityForResult that went outside the app (gallery, crop). */
    public void result(String kind, String... args) {
        switch (kind) {
            case "scan":
                QRCodeView.scan(String.join(" ", args));
                break;
            case "video":
                if (!RxGalleryFinal.deliver(args[0])) {
                    MediaRecorderActivity.deliver(args[0], args.length > 1 ? args[1] : null);
                }
                break;
            default:
                if (pendingResult == null) {
                    throw new AssertionError("no pending request for a result");
                }
                Intent data = "gallery".equals(kind)
                        ? PictureSelector.putIntentResult(Arrays.asList(args)) : pendingResult.intent;
                shadowOf(pendingRequester).receiveResult(pendingResult.intent, Activity.RESULT_OK, data);
                pendingResult = null;
        }
        idle();
        follow();
    }

    public void push(String json) {
        PushServiceFactory.deliverMessage(RuntimeEnvironment.getApplication(), "推送", json);
        idle();
        follow();
    }

    /**
     * A notification: "notify" arrives, "open" is the user's tap on it, "popup" a vendor channel opening
     * ThirdPushPopupActivity. The JSON's "title" and "summary" are its texts, the other members its extras.
     */
    public void notification(String kind, String json) {
        Map<String, String> extras = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
            extras.put(e.getKey(), e.getValue().getAsString());
        }
        String title = extras.remove("title");
        String summary = extras.remove("summary");
        Application app = RuntimeEnvironment.getApplication();
        if ("notify".equals(kind)) {
            PushServiceFactory.deliverNotification(app, title, summary, extras);
        } else if ("open".equals(kind)) {
            PushServiceFactory.clickNotification(app, title, summary, extras);
        } else {
            JsonObject map = new JsonObject();
            extras.forEach(map::addProperty);
            launch(new Intent(app, ThirdPushPopupActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(MessageReceiver.EXTRA_TITLE, title).putExtra(MessageReceiver.EXTRA_CONTENT, summary)
                    .putExtra(MessageReceiver.EXTRA_MAP, map.toString()));
        }
        idle();
        follow();
    }

    /** The phone's position, as its GPS provider reports it. */
    public void locate(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(location);
        follow();
    }

    /** The WeChat app on the phone, as the OpenSDK looks for it: its package with its signature. */
    public void wechat() throws ReflectiveOperationException {
        installWeChat(RuntimeEnvironment.getApplication().getPackageManager());
    }

    private static void installWeChat(PackageManager phone) throws ReflectiveOperationException {
        Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        f.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) f.get(null))};
        shadowOf(phone).installPackage(wx);
    }

    /** The app as the steps run starts it: WeChat is on the phone first when the file's first step is wechat. */
    public static class Phone extends MyApplication {
        @Override
        public void onCreate() {
            try {
                List<String> lines = steps();
                if (!lines.isEmpty() && lines.get(0).equals("wechat")) {
                    installWeChat(getPackageManager());
                }
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    /** The shown WebView of the top screen, or null. */
    public WebView webView() {
        Activity a = top();
        List<View> found = new ArrayList<>();
        if (a != null) {
            collect(a.getWindow().getDecorView(), v -> v instanceof WebView, found);
        }
        return found.isEmpty() ? null : (WebView) found.get(0);
    }

    /** The page calls window.android.method(arg): on the WebView's bridge thread, as a WebView does. */
    public void js(String method, String... args) throws Exception {
        WebView web = webView();
        Object bridge = web == null ? null : shadowOf(web).getJavascriptInterface("android");
        if (bridge == null) {
            throw new AssertionError("no page with a JS bridge on " + describe());
        }
        Method call = null;
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length && m.isAnnotationPresent(JavascriptInterface.class)) {
                call = m;
            }
        }
        if (call == null) {
            throw new AssertionError("the page's bridge has no " + method + " with " + args.length + " argument(s)");
        }
        Method found = call;
        found.setAccessible(true); // the WebView reaches the bridge's methods whatever the class's access
        Throwable[] failed = new Throwable[1];
        Thread bridgeThread = new Thread(() -> {
            try {
                found.invoke(bridge, (Object[]) args);
            } catch (InvocationTargetException e) {
                failed[0] = e.getCause();
            } catch (ReflectiveOperationException e) {
                failed[0] = e;
            }
        }, "JavaBridge");
        bridgeThread.start();
        bridgeThread.join(10_000);
        if (failed[0] != null) {
            throw new AssertionError("window.android." + method + " threw", failed[0]);
        }
        idle();
        follow();
    }

    /** The phone's camera: the picture callback gets a real JPEG, as a phone's camera gives. */
    @Implements(Camera.class)
    public static class PhoneCamera extends ShadowCamera {
        @RealObject
        Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap photo = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            new Canvas(photo).drawColor(Color.rgb(200, 120, 60));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    /** The phone's speaker: each of the app's raw sounds that starts playing is heard in {@link #sounds}. */
    @Implements(MediaPlayer.class)
    public static class PhoneSpeaker extends ShadowMediaPlayer {
        @Implementation
        protected void start() {
            super.start();
            if (getState() == State.STARTED && getSourceResId() != 0) {
                sounds.add(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(getSourceResId()));
            }
        }
    }

    private static Bitmap draw(View root) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    public File shot(String name) throws Exception {
        Bitmap bitmap = draw(roots().get(roots().size() - 1));
        File dir = new File("target/device");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Starts the activities the app asked for and drops the finished ones, as the system would. */
    public void follow() {
        idle();
        Application app = RuntimeEnvironment.getApplication();
        boolean changed = true;
        while (changed) {
            changed = runServices();
            Activity requester = top();
            List<ShadowActivity.IntentForResult> forResult = new ArrayList<>();
            if (requester != null) {
                ShadowActivity.IntentForResult r;
                while ((r = shadowOf(requester).getNextStartedActivityForResult()) != null) {
                    forResult.add(r);
                }
            }
            Intent next;
            List<Intent> started = new ArrayList<>();
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                started.add(0, next); // Robolectric hands the latest first
            }
            for (int k = 0; k < started.size(); k++) {
                next = started.get(k);
                ShadowActivity.IntentForResult asked = null;
                for (ShadowActivity.IntentForResult r : forResult) {
                    if (r.intent == next && r.requestCode >= 0) {
                        asked = r;
                    }
                }
                if (inApp(next)) {
                    ActivityController<? extends Activity> c = controller(next);
                    stack.add(c);
                    if (asked != null) {
                        requests.put(c, new Object[]{requester, next});
                    }
                    boolean coveredNow = false;
                    for (Intent later : started.subList(k + 1, started.size())) {
                        coveredNow |= inApp(later);
                    }
                    if (coveredNow) {
                        covered.add(c);
                    } else {
                        pause(requester);
                        c.setup();
                        follow();
                    }
                } else {
                    external.add(next);
                    if (asked != null) {
                        pendingResult = asked;
                        pendingRequester = requester;
                    }
                }
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    stack.remove(i);
                    if (!c.get().isDestroyed()) {
                        c.pause().stop().destroy();
                    }
                    Object[] asked = requests.remove(c);
                    if (asked != null) {
                        shadowOf((Activity) asked[0]).receiveResult((Intent) asked[1],
                                shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                    }
                    if (i == stack.size() && !stack.isEmpty()) {
                        ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                        if (covered.remove(below)) {
                            below.setup();
                        } else {
                            below.restart().resume();
                        }
                    }
                    changed = true;
                    break;
                }
            }
            idle();
        }
    }

    /** Runs the services the app started and ends the stopped ones, as the system does; true when any did. */
    private boolean runServices() {
        ShadowApplication system = shadowOf(RuntimeEnvironment.getApplication());
        boolean changed = false;
        Intent intent;
        // stops first: the app stops a service before it starts it anew
        while ((intent = system.getNextStoppedService()) != null) {
            ServiceController<? extends Service> s = intent.getComponent() == null ? null : services.remove(intent.getComponent().getClassName());
            if (s != null) {
                s.destroy();
                changed = true;
            }
        }
        while ((intent = system.getNextStartedService()) != null) {
            changed = true;
            if (!inApp(intent)) {
                external.add(intent);
                continue;
            }
            ServiceController<? extends Service> s = services.get(intent.getComponent().getClassName());
            if (s == null) {
                s = Robolectric.<Service>buildService(componentClass(intent), intent).create();
                services.put(intent.getComponent().getClassName(), s);
            }
            s.get().onStartCommand(intent, 0, ++startIds);
        }
        for (String name : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                services.remove(name).destroy();
                changed = true;
            }
        }
        return changed;
    }

    private static boolean inApp(Intent intent) {
        return intent.getComponent() != null
                && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
    }

    public String describe() {
        Activity a = top();
        Dialog d = dialog();
        return "screen: " + (a == null ? "-" : a.getClass().getSimpleName())
                + (d == null ? "" : " + " + d.getClass().getSimpleName())
                + "\ntexts: " + texts()
                + "\ntoast: " + lastToast();
    }

    /** The intents that left the app since the last report, and the top WebView's page. */
    public String report() {
        StringBuilder out = new StringBuilder(describe());
        for (; reported < external.size(); reported++) {
            Intent i = external.get(reported);
            out.append("\nintent: ").append(i.getAction()).append(i.getData() == null ? "" : " " + i.getData())
                    .append(i.getComponent() == null ? "" : " " + i.getComponent().flattenToShortString());
            Bundle extras = i.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    out.append("\n  ").append(key).append(" = ")
                            .append(value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
                }
            }
        }
        for (; heard < sounds.size(); heard++) {
            out.append("\nsound: ").append(sounds.get(heard));
        }
        WebView web = webView();
        if (web != null) {
            out.append("\npage: ").append(shadowOf(web).getLastLoadedUrl())
                    .append("\nheaders: ").append(shadowOf(web).getLastAdditionalHttpHeaders());
        }
        return out.toString();
    }

    // ---- the steps file ----

    public void step(String line) throws Exception {
        String[] w = line.trim().split("\\s+", 3);
        switch (w[0]) {
            case "tap":
                String target = line.trim().substring(4).trim();
                java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.*\\S)\\s+(\\d+)").matcher(target);
                if (nth.matches() && (!target.startsWith("\"") || nth.group(1).endsWith("\""))) {
                    tap(nth.group(1), Integer.parseInt(nth.group(2)));
                } else {
                    tap(target);
                }
                break;
            case "touch":
                String[] at = line.trim().split("\\s+");
                touch(at[1], Float.parseFloat(at[2]), Float.parseFloat(at[3]));
                break;
            case "drag":
                String[] how = line.trim().split("\\s+");
                drag(find(how[1]), "down".equals(how[2]));
                break;
            case "ime":
                ime(w[1]);
                break;
            case "type":
                type(w[1], w.length > 2 ? w[2] : "");
                break;
            case "code":
                if (server == null) {
                    throw new IllegalStateException("code needs the in-process server: with -Dserver use type ID CODE");
                }
                type(w[1], server.lastSmsCode(PHONE));
                break;
            case "back":
                back();
                break;
            case "key":
                key(Integer.parseInt(w[1]));
                break;
            case "wait":
                if (w.length > 1) {
                    pass(Double.parseDouble(w[1]));
                } else {
                    waitIdle();
                }
                break;
            case "login":
                login();
                break;
            case "result":
                String[] rest = line.trim().split("\\s+");
                result(rest[1], Arrays.copyOfRange(rest, 2, rest.length));
                break;
            case "push":
                push(line.trim().substring(4).trim());
                break;
            case "notify":
            case "open":
            case "popup":
                notification(w[0], line.trim().substring(w[0].length()).trim());
                break;
            case "locate":
                locate(Double.parseDouble(w[1]), Double.parseDouble(w[2]));
                break;
            case "js":
                if (w.length > 2) {
                    js(w[1], w[2].matches("\".*\"") ? w[2].substring(1, w[2].length() - 1) : w[2]);
                } else {
                    js(w[1]);
                }
                break;
            case "wechat":
                wechat();
                break;
            case "shot":
                System.out.println("shot: " + shot(w[1]));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    /** The steps of the file that -Dsteps names, trimmed, without blank lines and # comments. */
    private static List<String> steps() throws IOException {
        String file = System.getProperty("steps", "");
        List<String> lines = new ArrayList<>();
        for (String line : file.isEmpty() ? new ArrayList<String>() : Files.readAllLines(new File(file).toPath())) {
            if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    @Test
    @Config(application = Phone.class)
    public void run() throws Exception {
        Device d = start();
        try {
            System.out.println("server: " + d.url);
            d.launch();
            d.waitIdle();
            System.out.println("> start\n" + d.report());
            for (String line : steps()) {
                d.step(line);
                System.out.println("> " + line + "\n" + d.report());
            }
        } finally {
            d.stop();
        }
    }
}
