package com.ixritro.selfiephotoframemaker

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.frame.ui.BorderAdapter
import app.frame.ui.ClearStickersListener
import app.frame.ui.ErrorReportTask
import app.frame.ui.OpenTextListener
import app.frame.ui.SaveImageListener
import app.frame.ui.StickerAdapter
import app.frame.ui.ToggleBorderListener
import app.frame.ui.ToggleStickerListener

import com.ixritro.stickerview.StickerView

class ThirdActivity : AppCompatActivity() {

    var viewCache=LinkedHashMap<Int,View>()
    @JvmField var requestCodeText = 21

    val imageCallback = object : ImageCallback {
        override fun onBorderSelected(resId: Int) {
            try{
                (findCachedView(R.id.borderframe) as ImageView).setBackgroundResource(resId)
            }
            catch (e:Exception){
                ErrorReportTask().execute("ThirdActivity - borderSelectedClick",e.localizedMessage)
            }
        }

        override fun onStickerSelected(resId: Int) {
            try{
                (findCachedView(R.id.stickerview) as StickerView).addSticker(ContextCompat.getDrawable(this@ThirdActivity, resId)!!)
            }
            catch (e:Exception){
                ErrorReportTask().execute("ThirdActivity - stickerSelectedClick",e.localizedMessage)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try{
            setContentView(R.layout.activity_third)

            // The framed photo that Next drew on the editing screen.
            (findCachedView(R.id.photo) as ImageView).setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra("path")))

            (findCachedView(R.id.border_Layout) as LinearLayout).visibility=View.GONE
            (findCachedView(R.id.sticker_layout) as LinearLayout).visibility=View.GONE

//handle choose border and sticker
            (findCachedView(R.id.borderRecyclerview) as RecyclerView).layoutManager=LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            (findCachedView(R.id.borderRecyclerview) as RecyclerView).adapter=BorderAdapter(imageCallback)
            (findCachedView(R.id.stickerRecyclerview) as RecyclerView).layoutManager=LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            (findCachedView(R.id.stickerRecyclerview) as RecyclerView).adapter=StickerAdapter(this, imageCallback)

//handle bottom buttons
            (findCachedView(R.id.borderBtn) as Button).setOnClickListener(ToggleBorderListener(this))
            (findCachedView(R.id.stickerBtn) as Button).setOnClickListener(ToggleStickerListener(this))
            (findCachedView(R.id.textBtn) as Button).setOnClickListener(OpenTextListener(this))
            (findCachedView(R.id.clearBtn) as Button).setOnClickListener(ClearStickersListener(this))
            (findCachedView(R.id.saveBtn) as Button).setOnClickListener(SaveImageListener(this))
        }
        catch (e:Exception){
            ErrorReportTask().execute("ThirdActivity-onCreate",e.localizedMessage)
        }
    }

    // caches looked-up views by id
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancel or an empty text adds nothing.
        if(requestCode==requestCodeText && resultCode==RESULT_OK){
            try{
                val text = data?.getStringExtra("text")
                if (!text.isNullOrEmpty())
                    (findCachedView(R.id.stickerview) as StickerView).addText(text)
            }
            catch (e:Exception){
                ErrorReportTask().execute("ThirdActivity-onActivityResult",e.localizedMessage)
            }
        }
    }

    /**
     * Lets the border and sticker adapters report a choice without depending on this activity's
     * members.
     */
    interface ImageCallback {
        fun onBorderSelected(resId: Int)

        fun onStickerSelected(resId: Int)
    }

}
