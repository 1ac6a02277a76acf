package com.evmetro.znj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.login.LoginManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the job tests share: the stub server, signing in, letting the looper and the server answer, following the screens the app starts, reading what a screen shows. */
public final class Screens {

    private Screens() {
    }

    /** Starts the stub server once per JVM. */
    public static void startServer() throws IOException {
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    /**
     * A picture file as the gallery hands it on. It is decoded once here, on the main thread: Robolectric's native
     * graphics look up their Java classes on a first decode, and two threads doing that at once (pictures uploaded
     * together, Fresco's threads) abort the JVM ("Class not found: java/nio/FloatBuffer") or hang it.
     */
    public static String picture(int width, int height) throws IOException {
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BitmapFactory.decodeFile(file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /** Signs in as the app's login screen does (the server's session cookie, the saved user). */
    /** The server's system message (seed/services.json pushMessages[]) with id. */
    public static JsonObject pushMessage(int id) throws IOException {
        // Reads the seeded state through the running server, and throws when no message has the
        // id.
        for (JsonElement e : StubServer.start(StubServer.DEFAULT_PORT).state("services").getAsJsonArray("pushMessages")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no message " + id);
    }

    public static void signIn(String phone, String password) {
        // blockingFirst waits on this thread for the login's first result. An error is rethrown
        // and fails the test.
        LoginManager.getUserInfo(phone, password).blockingFirst();
    }

    /** Signs in as the seeded user 10001. */
    public static void signIn() {
        signIn("13800000001", "abc12345");
    }

    /** Runs the main looper's due tasks and moves its clock a little. */
    public static void idle() {
        // Moving the clock 50 ms also runs tasks posted with a delay up to then, not only those
        // due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets the main looper run and Retrofit's threads answer until the condition holds (at most ~15 s). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // This is 150 rounds of a 100 ms sleep, about 15 s of real time, while the looper's clock
        // moves 7.5 s. The condition is checked right after each idle, so one that is already true
        // returns without sleeping.
        for (int i = 0; i < 150; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** Whether no loading dialog (ProgressUtil's) is left showing. */
    public static boolean noLoadingLeft() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only ProgressDialogs count; other dialogs left open do not.
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /** ButterKnife lets one click through per frame: lets the next one through. */
    public static void click(View view) {
        try {
            // The flag is static, hence setBoolean(null, ...). Without resetting it, a second
            // click in the same frame would be dropped.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Runs what the click posted.
        idle();
    }

    /**
     * On the main screen, once the local life tab's data has come, closes the popup ad it shows (once for a set of ads,
     * kept in the preferences) with its close view, as a user would.
     */
    public static void closePopupAd(Activity main) {
        PullToRefreshRecyclerView ptr = (PullToRefreshRecyclerView) main.findViewById(R.id.ptr_local_life);
        // Without the tab's list, the wait below ends at once.
        RecyclerView list = ptr == null ? null : ptr.getRefreshableView();
        try {
            // The result is not checked: if the data never comes, this goes on after about 15 s.
            waitFor(() -> list == null || (list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The ad may already have been closed, as that is kept in the preferences, so a missing
        // close view is not a failure.
        if (main.findViewById(R.id.popup_ad_close) != null) {
            click(main.findViewById(R.id.popup_ad_close));
        }
    }

    /** Opens the activity that from started last (for a result or not), as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // Robolectric hands out each started intent once, so successive calls take the started
        // activities in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started from " + from);
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume and makes it visible.
            T shown = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return shown;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible text views under view. */
    public static List<String> texts(View view) {
        // Walks depth first, in child order, and includes empty texts.
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The texts the activity shows. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Whether some visible text under view contains part. */
    public static boolean shows(View view, String part) {
        for (String text : texts(view)) {
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** Whether some visible text of the activity contains part. */
    public static boolean shows(Activity activity, String part) {
        return shows(activity.getWindow().getDecorView(), part);
    }

    /** The contrast (1 to 21) of a text view's text with what its window draws under the view's left edge: its fill, or what shows through. */
    public static double contrast(TextView view) {
        View root = view.getRootView();
        // The root must be laid out, because a zero width or height makes createBitmap throw.
        Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(drawn));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Samples one pixel, 1 px inside the left edge at half height. calculateContrast throws
        // unless that pixel is opaque.
        return ColorUtils.calculateContrast(view.getCurrentTextColor(), drawn.getPixel(at[0] + 1, at[1] + view.getHeight() / 2));
    }

    /** Whether the text stands inside the view's padding, clear of its edges (where its outline or pill curves). */
    public static boolean textInside(TextView view) {
        // Only the first line's width is measured. The view must be laid out so that getLayout is
        // not null.
        return view.getTotalPaddingLeft() > 0 && view.getTotalPaddingRight() > 0 && view.getLayout().getLineWidth(0)
                <= view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight();
    }

    private static void collect(View view, List<String> out) {
        // A hidden view hides its whole subtree.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
