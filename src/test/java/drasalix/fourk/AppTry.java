package drasalix.fourk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import drasalix.fourk.app.MyApp;
import drasalix.fourk.pages.MainActivity;
import provider.ProviderServer;

/**
 * The host's part of a run: start (through MyApp, whose self-check ends the process) or try
 * (behind the check: data file, stand-in server, settings, keys, screenshot). Not a test:
 * run it with -Dtest=AppTry#start or -Dtest=AppTry#tryIt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class AppTry {

    @Test
    @Config(application = MyApp.class)
    public void start() {
        Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void tryIt() throws Exception {
        if ("tv".equals(System.getProperty("layout"))) RuntimeEnvironment.setQualifiers("+television");
        MainActivity activity = launch(System.getProperty("data", "stubs/sample.json"), System.getProperty("password", "demo"));
        for (String key : System.getProperty("keys", "").split(",")) {
            if (key.isEmpty()) continue;
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, Integer.parseInt(key));
            View focused = activity.getWindow().getDecorView().findFocus();
            if (!activity.dispatchKeyEvent(event) && focused != null) {
                // What the view root does with an arrow that nothing handled: move focus.
                int direction = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
                        : event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                        : event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : View.FOCUS_RIGHT;
                View next = FocusFinder.getInstance().findNextFocus((android.view.ViewGroup) focused.getRootView(), focused, direction);
                if (next != null) next.requestFocus(direction);
            }
            settle();
        }
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("shot", "target/try.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The database file and the stand-in server from one data file, the settings, then MainActivity. */
    public static MainActivity launch(String data, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Files.copy(new File(data).toPath(), new File(context.getFilesDir(), "default.realm").toPath(), StandardCopyOption.REPLACE_EXISTING);
        HttpServer server = ProviderServer.start(0, data);
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("server_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .putString("username", "demo").putString("password", password).commit();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        settle();
        return activity;
    }

    /** Runs the main looper until the server's and Glide's threads have answered. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
