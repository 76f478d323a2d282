/*
 * Drives the app under Robolectric on the JVM. start launches MainActivity under MyApp. tryIt
 * prepares the database and settings through launch, replays key presses and saves a picture of
 * the window. Every step ends in settle, since server replies and posted work reach the main
 * looper only while that looper runs.
 */
package drasalix.fourk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import drasalix.fourk.app.MyApp;
import drasalix.fourk.pages.MainActivity;
import provider.ProviderServer;

/**
 * The host's part, not a test: -Dtest=AppTry#start starts the app through MyApp; -Dtest=AppTry#tryIt
 * runs MainActivity behind the self-check on a data file (-Ddata), with the stand-in server,
 * presses -Dkeys (key codes) and writes -Dshot (PNG); -Dlayout=tv for the TV layout.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class AppTry {

    @Test
    @Config(application = MyApp.class)
    public void start() {
        // setupActivity takes the activity through create, start and resume and makes it visible.
        Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void tryIt() throws Exception {
        // "+television" adds the TV mode to the landscape qualifiers, so ViewHelper.isTvLayout
        // returns true.
        if ("tv".equals(System.getProperty("layout"))) RuntimeEnvironment.setQualifiers("+television");
        MainActivity activity = launch(System.getProperty("data", "stubs/sample.json"), System.getProperty("password", "demo")).get();
        View root = activity.getWindow().getDecorView();
        for (String key : System.getProperty("keys", "").split(",")) {
            // Empty entries, such as the one an unset -Dkeys gives, are skipped, so no keys means
            // no presses.
            if (key.isEmpty()) continue;
            int code = Integer.parseInt(key);
            // Read before dispatch, so the focus search starts from wherever focus was when the
            // key arrived.
            View focused = root.findFocus();
            // Only the down event is sent. Codes 19 to 22 are the D-pad arrows in the order up,
            // down, left, right, so 22 picks index 3, FOCUS_RIGHT.
            if (!activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code)) && focused != null && code >= 19 && code <= 22) {
                // What the view root does with an arrow that nothing handled: move focus.
                View next = focused.focusSearch(new int[]{View.FOCUS_UP, View.FOCUS_DOWN, View.FOCUS_LEFT, View.FOCUS_RIGHT}[code - 19]);
                if (next != null) next.requestFocus();
            }
            settle();
        }
        // The bitmap has the decor view's laid-out size; the NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("shot", "target/try.png"))) {
            // PNG is lossless, so the quality argument has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The data file as the database and the stand-in server's data, the settings, then MainActivity. */
    public static ActivityController<MainActivity> launch(String data, String password) throws Exception {
        Context context = database(data);
        // Port 0 lets the system choose a free port, which is read back to build server_url with
        // the trailing '/' that Retrofit requires.
        int port = ProviderServer.start(0, data).getAddress().getPort();
        context.getSharedPreferences("settings", 0).edit().putString("server_url", "http://127.0.0.1:" + port + "/")
                .putString("username", "demo").putString("password", password).commit();
        // Outside touch mode, requestFocus on items works as it does with a remote.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller;
    }

    public static Context database(String data) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // REPLACE_EXISTING lets each run overwrite the copy left by an earlier run.
        Files.copy(new File(data).toPath(), new File(context.getFilesDir(), "default.realm").toPath(), StandardCopyOption.REPLACE_EXISTING);
        return context;
    }

    /** Runs the main looper, its clock going on, while the server's and Glide's threads answer. */
    public static void settle() throws InterruptedException {
        // 40 rounds of 25 ms advance about one second of looper time and also pass about one
        // second of real time.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }
}
