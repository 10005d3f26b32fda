package com.ixritro.selfiephotoframemaker

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.frame.ui.AppGlobals
import app.frame.ui.AppInfo
import app.frame.ui.AppsAdapter
import app.frame.ui.DismissAndExitListener
import app.frame.ui.DismissListener
import app.frame.ui.ErrorReportTask
import app.frame.ui.LikeUsListener
import app.frame.ui.OpenAlbumListener
import app.frame.ui.OpenFacebookListener
import app.frame.ui.StartSecondActivityListener

import db.AppsDbHelper

class MainActivity : AppCompatActivity() {

    lateinit var exitDialog: AlertDialog

    val appNavigator = object : AppNavigator {
        override fun openApp(app: AppInfo) {
            try{
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.appUrl)))
            }
            catch (e:Exception){
                ErrorReportTask().execute("MainActivity - openApp",e.localizedMessage)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try{
            setContentView(R.layout.activity_main)

            //load the more apps list from the local database
            val dbHelper = AppsDbHelper(this)
            dbHelper.open()
            AppGlobals.apps.clear()
            AppGlobals.apps.addAll(dbHelper.getApps())
            dbHelper.close()

            (findViewById(R.id.appsRecyclerview) as RecyclerView).layoutManager=LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            (findViewById(R.id.appsRecyclerview) as RecyclerView).adapter=AppsAdapter(this, appNavigator)

            (findViewById(R.id.startBtn) as Button).setOnClickListener(StartSecondActivityListener(this))
            (findViewById(R.id.albumBtn) as Button).setOnClickListener(OpenAlbumListener(this))
            (findViewById(R.id.likeusBtn) as Button).setOnClickListener(LikeUsListener(this))

            //exit dialog, shown on back
            val dialogView = layoutInflater.inflate(R.layout.exitdialoglayout, null)
            exitDialog = AlertDialog.Builder(this@MainActivity).setView(dialogView).create()
            (dialogView.findViewById(R.id.exitBtn) as Button).setOnClickListener(DismissAndExitListener(this))
            (dialogView.findViewById(R.id.cancelBtn) as Button).setOnClickListener(DismissListener(this))
            (dialogView.findViewById(R.id.facebookBtn) as Button).setOnClickListener(OpenFacebookListener(this))
        }
        catch (e:Exception){
            ErrorReportTask().execute("MainActivity-onCreate",e.localizedMessage)
        }
    }

    override fun onBackPressed() {
        exitDialog.show()
    }

    /**
     * Lets the apps adapter open a tapped app without depending on this activity's members.
     */
    interface AppNavigator {
        fun openApp(app: AppInfo)
    }

}
