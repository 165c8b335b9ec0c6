/*
 * The start: Robolectric plays the phone that hosts the app. Run as
 *   mvn -B test -Dtest=Device -Dsteps=FILE [-Dserver=URL]
 * It starts the backend replacement in-process (or uses -Dserver), points the app's server
 * settings at it, launches the manifest's launcher activity and runs FILE's steps, one a line:
 *   tap ID | tap "text"     click a view by id name or by its text (dialogs first)
 *   type ID text            set an EditText's text
 *   code ID                 type the last SMS code sent to the coach's phone (PHONE) into field ID
 *                           (in-process server only; with -Dserver read "SMS code for PHONE: CODE"
 *                           in the server's log and use type)
 *   back | key CODE         the back button | a key press (KeyEvent code)
 *   wait                    idle the main looper until the server's answers are in (bounded)
 *   login                   log in through the login screen with the code the server sent
 *   result gallery PATH...  answer the pending gallery request with these files
 *   result crop | result scan TEXT | result video PATH   crop, scanner and video picker answers
 *   push JSON               deliver a push message as the push service would
 *   shot NAME               PNG of the window to target/device/NAME.png
 * After each step it follows started activities and shown dialogs and prints the top screen,
 * its visible texts and the last toast. Tests use the same class to drive jobs.
 */
package com.ralrozo.coach;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.luck.picture.lib.PictureSelector;
import com.ralrozo.backend.BackendServer;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.manager.LocationsManager;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.slibrary.manager.SActivityManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.zhy.http.okhttp.OkHttpUtils;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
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

    // ---- the start ----

    /** Resets what the app keeps in statics, starts the backend replacement and points the app at it. */
    public static Device start() throws Exception {
        Device d = new Device();
        resetStatic(SharedPreManager.class, "sp");
        resetStatic(SharedPreManager.class, "shared");
        resetStatic(SActivityManager.class, "instance");
        resetStatic(TypeKey.class, "tk");
        resetStatic(LocationsManager.class, "instance");
        TUIKit.unInit();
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
        return d;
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

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> controller(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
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
        boolean byText = target.startsWith("\"");
        String text = byText ? target.replaceAll("^\"|\"$", "") : null;
        int id = byText ? 0 : RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(target, "id", RuntimeEnvironment.getApplication().getPackageName());
        for (View root : roots()) {
            View v = byText ? findText(root, text) : root.findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        throw new AssertionError("no view " + target + " on " + describe());
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- steps ----

    public void tap(String target) {
        click(find(target));
    }

    /** Clicks a view as a finger would: the view or its nearest clickable ancestor, or the row of a list. */
    public void click(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.isClickable() || c.hasOnClickListeners()) {
                c.performClick();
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

    public void type(String id, String text) {
        ((EditText) find(id)).setText(text);
        idle();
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

    /** Runs the main looper until the app's HTTP calls have been answered and handled (at most 10 s). */
    public void waitIdle() {
        long deadline = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        while (System.currentTimeMillis() < deadline && quiet < 5) {
            idle();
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
        follow();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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

    public File shot(String name) throws Exception {
        View root = roots().get(roots().size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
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
            changed = false;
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

    // ---- the steps file ----

    public void step(String line) throws Exception {
        String[] w = line.trim().split("\\s+", 3);
        switch (w[0]) {
            case "tap":
                tap(line.trim().substring(4).trim());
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
                waitIdle();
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
            case "shot":
                System.out.println("shot: " + shot(w[1]));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    @Test
    public void run() throws Exception {
        Device d = start();
        try {
            System.out.println("server: " + d.url);
            d.launch();
            d.waitIdle();
            System.out.println("> start\n" + d.describe());
            String file = System.getProperty("steps", "");
            List<String> lines = file.isEmpty() ? new ArrayList<>() : Files.readAllLines(new File(file).toPath());
            for (String line : lines) {
                if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                    continue;
                }
                d.step(line);
                System.out.println("> " + line.trim() + "\n" + d.describe());
            }
        } finally {
            d.stop();
        }
    }
}
