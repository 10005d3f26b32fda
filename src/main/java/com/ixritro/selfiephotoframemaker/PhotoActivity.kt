package com.ixritro.selfiephotoframemaker

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import app.frame.ui.ErrorReportTask

class PhotoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try{
            setContentView(R.layout.activity_photo)
            (findViewById(R.id.photo) as ImageView).setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra("path")))
        }
        catch (e:Exception){
            ErrorReportTask().execute("PhotoActivity-onCreate",e.localizedMessage)
        }
    }

    // Opened by Save with "home" true: Back then goes to the main screen, closing the editing
    // screens above it, rather than back into them.
    override fun onBackPressed() {
        if (intent.getBooleanExtra("home", false)) {
            val intent = Intent(this@PhotoActivity, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }
        else
            super.onBackPressed()
    }

}
