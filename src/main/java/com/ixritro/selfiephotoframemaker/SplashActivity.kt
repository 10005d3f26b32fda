package com.ixritro.selfiephotoframemaker

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

import app.frame.ui.AppGlobals
import app.frame.ui.ErrorReportTask
import app.frame.ui.LoadAppsTask
import app.frame.ui.SplashDelayRunnable

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try{
            setContentView(R.layout.activity_splash)

            // The adapters and the photo screens size everything from these.
            AppGlobals.screenWidth = resources.displayMetrics.widthPixels
            AppGlobals.screenHeight = resources.displayMetrics.heightPixels

            // The same preference file that LoadAppsTask.onPreExecute hands to PrefsHolder, read by
            // the view and error reports.
            getSharedPreferences(packageName, Context.MODE_PRIVATE).edit()
                .putString("appname", getString(R.string.app_name))
                .putString("version", packageManager.getPackageInfo(packageName, 0).versionName)
                .putString("package", packageName)
                .apply()

            LoadAppsTask(this).execute()

            // The main screen opens after three seconds, while the apps list loads.
            Handler(Looper.getMainLooper()).postDelayed(SplashDelayRunnable(this), 3000)
        }
        catch (e:Exception){
            ErrorReportTask().execute("SplashActivity-onCreate",e.localizedMessage)
        }
    }

}
