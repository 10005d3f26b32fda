package com.ixritro.selfiephotoframemaker

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import app.frame.ui.ErrorReportTask

class TextActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try{
            setContentView(R.layout.activity_text)
            // Done returns the typed text, empty or not; ThirdActivity adds only a non-empty one.
            (findViewById(R.id.doneBtn) as Button).setOnClickListener {
                setResult(RESULT_OK, Intent().putExtra("text", (findViewById(R.id.textinput) as EditText).text.toString()))
                finish()
            }
        }
        catch (e:Exception){
            ErrorReportTask().execute("TextActivity-onCreate",e.localizedMessage)
        }
    }

}
