package com.brinetia.gdceapp.utils;

import android.app.Application;

/**
 * The app's Application; FinishAffinityTask is created with it.
 */
public class MyApplication extends Application {
}
