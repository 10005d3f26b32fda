package com.ixritro.selfiephotoframemaker

import android.content.Intent
import android.os.Bundle
import android.os.Environment

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.frame.ui.AlbumAdapter
import app.frame.ui.AppGlobals
import app.frame.ui.ErrorReportTask
import app.frame.ui.ReverseStringComparator

class AlbumActivity : AppCompatActivity() {


    val photoNavigator = object : PhotoNavigator {
        override fun openPhoto(path: String) {
            try{
                val intent = Intent(this@AlbumActivity, PhotoActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            }
            catch (e:Exception){
                ErrorReportTask().execute("AlbumActivity - openPhoto",e.localizedMessage)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try{
            setContentView(R.layout.activity_album)

            // The saved pictures are named yyyyMMddHHmmss.jpg, so the reversed name order puts the
            // newest first.
            AppGlobals.paths.clear()
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.listFiles()?.forEach { AppGlobals.paths.add(it.absolutePath) }
            AppGlobals.paths.sortWith(ReverseStringComparator.reverseOrder)

            //two tiles across, as AlbumAdapter sizes them
            (findViewById(R.id.albumRecyclerview) as RecyclerView).layoutManager=GridLayoutManager(this, 2)
            (findViewById(R.id.albumRecyclerview) as RecyclerView).adapter=AlbumAdapter(this, photoNavigator)
        }
        catch (e:Exception){
            ErrorReportTask().execute("AlbumActivity-onCreate",e.localizedMessage)
        }
    }

    /**
     * Lets the album adapter open a tapped picture without depending on this activity's members.
     */
    interface PhotoNavigator {
        fun openPhoto(path: String)
    }

}
