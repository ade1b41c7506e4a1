package app;

import android.app.Application;

/**
 * Parent of the app's Application class.
 */
public class BaseApplication extends Application {
}
