/*
 * Shows a full-screen splash layout and, after 1000 ms, runs a SplashScreenStarter posted on a
 * Handler. checkVersion records the installed version code, stores the version name in
 * AppConstants, then sends a ServerRequest to the version check URL with a SplashVersionCallback.
 */
package com.brinetia.gdceapp.vehicle;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.ServerRequest;

public class SplashScreen extends Activity
{
	private final int splashDelay = 1000;
	Context context;
	String message = "";
	int versionCode = 0;

	// Stores the installed version, then sends the version check request.
	void checkVersion()
	{
		try
		{
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionCode = packageInfo.versionCode;
			AppConstants.versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		new ServerRequest(context, AppConstants.versionCheckUrl, new SplashVersionCallback(this), null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The title feature and fullscreen flag are set before super.onCreate and setContentView,
		// since window features must be requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		context = SplashScreen.this;

		new Handler().postDelayed(new SplashScreenStarter(this), splashDelay);
	}
}
