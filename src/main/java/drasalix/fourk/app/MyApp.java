/*
 * Holds process-wide app state: the live, VOD, extra and series category lists, how many
 * categories stay pinned at the top of each list, and the app version string. CategoryLoader
 * replaces the category lists with new ones each time it loads them. onCreate runs the security
 * check after the base application has set up.
 */
package drasalix.fourk.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.StrictMode;

import java.util.ArrayList;

import drasalix.fourk.security.SecurityGuard;

import application.BaseApplication;

public class MyApp extends BaseApplication {

    /**
     * These static lists are shared by the whole process. Loaders assign a new list instead of
     * clearing the old one, so code that kept a reference to an earlier list still sees the old
     * contents.
     */
    public static ArrayList vodCategories = new ArrayList();
    public static ArrayList liveCategories = new ArrayList();
    public static ArrayList extraCategories = new ArrayList();
    public static ArrayList seriesCategories = new ArrayList();

    public ArrayList itemsN = new ArrayList<>();
    public ArrayList itemsO = new ArrayList<>();
    public ArrayList itemsP = new ArrayList<>();
    public static String appVersion = "1.0";

    // Fixed number of categories to always show at the top (not part of sorting)
    public static final int liveFixedCount = 4;
    public static final int vodFixedCount = 3;
    public static final int seriesFixedCount = 3;

    public static long timestamp = 0;

    /**
     * The cast throws ClassCastException if the manifest's application class is not MyApp.
     */
    public static MyApp getApp(Context context) {
        return (MyApp) context.getApplicationContext();
    }

    /**
     * Only the calling thread's StrictMode policy changes, so disk or network work on that thread
     * is no longer flagged.
     */
    public static void permitAllThreadPolicy() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    public final void loadVersionName() {
        PackageInfo pinfo = null;
        try {
            pinfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appVersion =  pinfo.versionName;
    }

    /**
     * The security check runs only after the base class has finished its own setup.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Perform security checks
        SecurityGuard.check(this);
    }
}
