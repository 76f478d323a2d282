package application;

import android.app.Application;

/** The app's base Application; MyApp extends it. */
public class BaseApplication extends Application {
}
