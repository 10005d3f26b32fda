/*
 * Lets the user place a photo inside a decorative frame, then tune its contrast, brightness and
 * saturation and the frame's opacity. onCreate sizes the toolbar, loads the frame passed in the
 * intent and any photo.jpg already in the cache directory, wires the sliders and bottom buttons,
 * and finally opens the camera/gallery dialog. Results arrive in onActivityResult: a gallery pick
 * is copied into cache photo.jpg and sent to the cropper, a camera result goes straight to the
 * cropper, and a crop result reloads photo.jpg and resets the sliders and PhotoTouchListener's
 * static matrices. Every slider move re-renders from the unmodified photoBitmap through
 * adjustContrastBrightness, so adjustments never stack.
 */
package com.ixritro.selfiephotoframemaker

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.FileUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.frame.shared.NextListener
import app.frame.ui.AppGlobals
import app.frame.ui.CameraCaptureListener
import app.frame.ui.ErrorReportTask
import app.frame.ui.FrameAdapter
import app.frame.ui.GalleryPickListener
import app.frame.ui.HideOptionsListener
import app.frame.ui.PhotoTouchListener
import app.frame.ui.ToggleBrightnessListener
import app.frame.ui.ToggleFramesListener

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.ixritro.cropimage.CropImage

import runtime.ValueHolder

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class SecondActivity : AppCompatActivity() {

    /**
     * Filled lazily by findCachedView, keyed by view id; only successful lookups are stored.
     */
    var viewCache=LinkedHashMap<Int,View>()
    @JvmField var requestCodeCamera = 11
    @JvmField var requestCodeGallery = 12
    var requestCodeCrop = 13
    /**
     * Scaled source image that is never edited in place; each render derives a fresh bitmap from
     * it. It is assigned on both branches in onCreate before any slider listener is attached.
     */
    private lateinit var photoBitmap: Bitmap
    private lateinit var touchListener: PhotoTouchListener

    /**
     * The same callback object is given to PhotoTouchListener and FrameAdapter, so frame choice
     * and opacity changes from either end up here.
     */
    val frameListener = object : FrameCallback {
        // Uses the chosen drawable as the background of the frame view, then closes the frame
        // picker.
        override fun onFrameSelected(frameResId: Int) {
           try{
               (findCachedView(R.id.bgframe) as ImageView).setBackgroundResource(frameResId)
               (findCachedView(R.id.frames_Layout) as LinearLayout).visibility=View.GONE
            }
            catch (e:Exception){
                ErrorReportTask().execute("SecondActivity - frameSelectedClick",e.localizedMessage)
            }
        }
        // Sets the frame view's opacity and closes both the frame and adjustment panels.
        override fun onAlphaChanged(alpha: Float) {
            try{
                (findCachedView(R.id.bgframe) as ImageView).alpha =alpha
                (findCachedView(R.id.frames_Layout) as LinearLayout).visibility=View.GONE
                (findCachedView(R.id.brightness_Layout) as LinearLayout).visibility=View.GONE
            }
            catch (e:Exception){
                ErrorReportTask().execute("SecondActivity - setAlphaClick",e.localizedMessage)
            }
        }
    }

    /**
     * Any exception anywhere in setup is reported and the rest of setup is skipped, leaving the
     * screen partly wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try{
            setContentView(R.layout.activity_second)

            (findCachedView(R.id.adView) as AdView).loadAd(AdRequest.Builder().build())

            //set buttons and background size acc to screen
            val btnSize=AppGlobals.screenWidth/8
            (findCachedView(R.id.photoBtn) as ImageView).layoutParams.width=btnSize
            (findCachedView(R.id.photoBtn) as ImageView).layoutParams.height=btnSize
            (findCachedView(R.id.bgBtn) as ImageView).layoutParams.width=btnSize
            (findCachedView(R.id.bgBtn) as ImageView).layoutParams.height=btnSize
            (findCachedView(R.id.brightBtn) as ImageView).layoutParams.width=btnSize
            (findCachedView(R.id.brightBtn) as ImageView).layoutParams.height=btnSize
            (findCachedView(R.id.nextBtn) as ImageView).layoutParams.width=btnSize
            (findCachedView(R.id.nextBtn) as ImageView).layoutParams.height=btnSize


            (findCachedView(R.id.frames_Layout) as LinearLayout).visibility=View.GONE
            (findCachedView(R.id.brightness_Layout) as LinearLayout).visibility=View.GONE
            // Runs before the slider listeners are attached, so setting these progress values does
            // not trigger a render before photoBitmap is assigned.
            setDefaultSeekbarValues()

            (findCachedView(R.id.bgframe) as ImageView).setBackgroundResource(intent.getIntExtra("id",R.drawable.fr1))

            // photo.jpg persists in the cache from an earlier crop, so a returning user sees the
            // previous photo.
            if(File(cacheDir.absolutePath+"/photo.jpg").exists()){
                photoBitmap = BitmapFactory.decodeFile(cacheDir.absolutePath+"/photo.jpg")
                // Forces a square of half the screen width (1080 gives 540x540), stretching
                // non-square photos. The first render uses the defaults: contrast 15/25 = 0.6,
                // brightness 15, saturation 15/20 = 0.75.
                photoBitmap=Bitmap.createScaledBitmap(photoBitmap,AppGlobals.screenWidth/2,AppGlobals.screenWidth/2,true)
                (findCachedView(R.id.photo) as ImageView).setImageBitmap(adjustContrastBrightness(photoBitmap, (findCachedView(R.id.contrastseekbar) as SeekBar).progress/25f, (findCachedView(R.id.brightseekbar) as SeekBar).progress.toFloat(), (findCachedView(R.id.saturationseekbar) as SeekBar).progress/20f))
            }
            else{
                //load transparent placeholder
                photoBitmap = BitmapFactory.decodeResource(resources, R.drawable.transparent_25x25)
                (findCachedView(R.id.photo) as ImageView).setImageBitmap(photoBitmap)
            }


//handle moving the photo
            touchListener = PhotoTouchListener(this, frameListener)
            (findCachedView(R.id.photo) as ImageView).setOnTouchListener(touchListener)

            // These matrices are static on PhotoTouchListener, so they are replaced here to start
            // the photo untransformed regardless of any earlier activity instance.
            PhotoTouchListener.matrix = Matrix()
            PhotoTouchListener.savedMatrix = Matrix()

//handle choose frame
            val layoutManager =LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            (findCachedView(R.id.frameRecyclerview) as RecyclerView).layoutManager=layoutManager
            (findCachedView(R.id.frameRecyclerview) as RecyclerView).adapter =FrameAdapter(frameListener)

            (findCachedView(R.id.brightseekbar) as SeekBar).max = 150
            (findCachedView(R.id.brightseekbar) as SeekBar).setOnSeekBarChangeListener(object: SeekBar .OnSeekBarChangeListener {
                // All three sliders re-read every slider's progress, so the image always reflects
                // the full current set, not just the slider that moved.
                override  fun onProgressChanged(seekBar:SeekBar, progress:Int,fromUser:Boolean) {
                    (findCachedView(R.id.photo) as ImageView).setImageBitmap(adjustContrastBrightness(photoBitmap, (findCachedView(R.id.contrastseekbar) as SeekBar).progress/25f, (findCachedView(R.id.brightseekbar) as SeekBar).progress.toFloat(), (findCachedView(R.id.saturationseekbar) as SeekBar).progress/20f))
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })

            (findCachedView(R.id.contrastseekbar) as SeekBar).max = 100
            (findCachedView(R.id.contrastseekbar) as SeekBar).setOnSeekBarChangeListener(object: SeekBar .OnSeekBarChangeListener {
                override  fun onProgressChanged(seekBar:SeekBar, progress:Int,fromUser:Boolean) {
                    (findCachedView(R.id.photo) as ImageView).setImageBitmap(adjustContrastBrightness(photoBitmap, (findCachedView(R.id.contrastseekbar) as SeekBar).progress/25f, (findCachedView(R.id.brightseekbar) as SeekBar).progress.toFloat(), (findCachedView(R.id.saturationseekbar) as SeekBar).progress/20f))
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })

            (findCachedView(R.id.saturationseekbar) as SeekBar).max = 100
            (findCachedView(R.id.saturationseekbar) as SeekBar).setOnSeekBarChangeListener(object: SeekBar .OnSeekBarChangeListener {
                override  fun onProgressChanged(seekBar:SeekBar, progress:Int,fromUser:Boolean) {
                    (findCachedView(R.id.photo) as ImageView).setImageBitmap(adjustContrastBrightness(photoBitmap, (findCachedView(R.id.contrastseekbar) as SeekBar).progress/25f, (findCachedView(R.id.brightseekbar) as SeekBar).progress.toFloat(), (findCachedView(R.id.saturationseekbar) as SeekBar).progress/20f))
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })

//handle bottom buttons

            (findCachedView(R.id.photoBtn) as ImageView).setOnClickListener(HideOptionsListener(this))
            (findCachedView(R.id.bgBtn) as ImageView).setOnClickListener(ToggleFramesListener(this))
            (findCachedView(R.id.brightBtn) as ImageView).setOnClickListener(ToggleBrightnessListener(this))
            (findCachedView(R.id.nextBtn) as ImageView).setOnClickListener(NextListener(this,1))

            // Shown on every creation, even when a cached photo was just loaded.
            showPhotoSelectionDialog()

        }
        catch (e:Exception){
            ErrorReportTask().execute("SecondActivity-onCreate",e.localizedMessage)
        }
    }

    /**
     * Creates photo.jpg as an empty file if absent, so the cropper always receives an existing
     * path; its result comes back under requestCodeCrop.
     */
    fun openCropper(){
        try {
            var userPhotoFile = File(cacheDir.absolutePath + "/photo.jpg")
            if (!userPhotoFile.exists())
                userPhotoFile.createNewFile()
            val intent = Intent(this@SecondActivity, CropImage::class.java)
            intent.putExtra("image-path", userPhotoFile.absolutePath)
            intent.putExtra("scale",true)
            intent.putExtra("aspectX",0)
            intent.putExtra("aspectY",0)
            startActivityForResult(intent, requestCodeCrop)
        }
        catch (e:Exception){
            e.printStackTrace()
            ErrorReportTask().execute("SecondActivity-crop",e.localizedMessage)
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

    /**
     * Results other than RESULT_OK, such as a cancel, are ignored entirely.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode==RESULT_OK){
            try{
                if(requestCode==requestCodeGallery){
                    try {
                        // FileOutputStream truncates, so the picked image fully replaces any
                        // previous photo.jpg.
                        val userPhotoFile = File(cacheDir.getAbsolutePath() + "/photo.jpg")
                        if (!userPhotoFile.exists()) {
                            userPhotoFile.createNewFile()
                        }

                        val `in`=contentResolver.openInputStream(data!!.data as Uri) as InputStream
                        val out = FileOutputStream(userPhotoFile)
                        try {
                            // android.os.FileUtils.copy exists from API 29 (Q); with the strict
                            // greater-than, API 29 itself also takes the AppGlobals copy.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                                FileUtils.copy(`in`, out)
                            else {
                                AppGlobals().copyStream(`in`, out)
                            }
                        } finally {
                            out.close()
                            `in`.close()
                        }
                        openCropper()
                    } catch (e: Exception) {
                        ErrorReportTask().execute("SecondActivity - onactivityresult-gallery",e.localizedMessage)
                    }
                }
                else if (requestCode == requestCodeCamera)
                    // The camera result carries no data here; the cropper works on cache photo.jpg
                    // as it stands.
                    openCropper()
                else if(requestCode== requestCodeCrop){
                    try {
                        // Only a crop result carrying an image-path extra reloads the photo. The
                        // sliders already have listeners at this point, so each reset progress
                        // renders the old photoBitmap once before it is replaced below.
                        if (data!!.getStringExtra("image-path") != null) {
                            setDefaultSeekbarValues()
                            PhotoTouchListener.matrix = Matrix()
                            PhotoTouchListener.savedMatrix = Matrix()

                            // Decodes the cropped file and scales it to the same half-screen
                            // square as in onCreate.
                            photoBitmap= BitmapFactory.decodeFile(cacheDir.absolutePath+"/photo.jpg")
                            photoBitmap=Bitmap.createScaledBitmap(photoBitmap,AppGlobals.screenWidth/2,AppGlobals.screenWidth/2,true)
                            (findCachedView(R.id.photo) as ImageView).setImageBitmap(adjustContrastBrightness(photoBitmap, (findCachedView(R.id.contrastseekbar) as SeekBar).progress/25f, (findCachedView(R.id.brightseekbar) as SeekBar).progress.toFloat(), (findCachedView(R.id.saturationseekbar) as SeekBar).progress/20f))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ErrorReportTask().execute("SecondActivity-onactivityresut-REQUEST_CODE_CROP_IMAGE ",e.localizedMessage)
                    }
                }
            }
            catch (e:Exception){
                ErrorReportTask().execute("SecondActivity-onActivityResult",e.localizedMessage)
            }
        }
    }

    /**
     * Draws src through a saturation color matrix into a new bitmap of the same size and config; 0
     * gives grayscale and 1 leaves colors unchanged.
     */
    private fun adjustSaturation(src: Bitmap, value: Float):Bitmap{
        var bitmapResult:Bitmap?=null
        try{
            var width = src!!.getWidth()
            var height = src!!.getHeight()
            bitmapResult = Bitmap.createBitmap(width, height, src!!.getConfig())
            var canvasResult = Canvas(bitmapResult!!)
            var paint = Paint()
            var colorMatrix = ColorMatrix()
            colorMatrix.setSaturation(value)
            var filter = ColorMatrixColorFilter(colorMatrix)
            paint.setColorFilter(filter)
            canvasResult.drawBitmap(src!!, 0.0f, 0.0f, paint)
        }
        catch (e:Exception){
            ErrorReportTask().execute("SecondActivity - adjustSatur",e.localizedMessage)
        }
        return bitmapResult as Bitmap
    }

    /**
     * Applies contrast and brightness in one color-matrix pass, then saturation in a second,
     * allocating two new bitmaps per call while src stays untouched.
     */
    private fun adjustContrastBrightness(
        src: Bitmap,
        contrast: Float,
        brightness: Float,
        saturation: Float
    ): Bitmap {
        try {
            // Each of R, G and B becomes channel*contrast + brightness while alpha passes through;
            // e.g. red 100 with contrast 0.6 and brightness 15 becomes 75.
            val cmBT = floatArrayOf(
                contrast, 0f, 0f, 0f, brightness,
                0f, contrast, 0f, 0f, brightness,
                0f, 0f, contrast, 0f, brightness,
                0f, 0f, 0f, 1f, 0f
            )
            val colorTransform = ColorMatrix(cmBT)
            //set Contrast and Brightness
            val bmResult = Bitmap.createBitmap(src.width, src.height, src.config)
            val canvasResult = Canvas(bmResult)
            val paint = Paint()
            paint.colorFilter = ColorMatrixColorFilter(colorTransform)
            canvasResult.drawBitmap(src, 0f, 0f, paint)

            //set Saturation
            return adjustSaturation(bmResult, saturation)
        } catch (e: Exception) {
            ErrorReportTask().execute("SecondActivity - changeBitmapContrastBrightness",e.localizedMessage)
        }

        //at least set saturation
        return adjustSaturation(src, saturation)
    }

    /**
     * All three sliders start at 15: contrast 0.6, brightness +15, saturation 0.75.
     */
    fun setDefaultSeekbarValues(){
        try{
            (findCachedView(R.id.brightseekbar) as SeekBar).progress = 15 //initial brightness
            (findCachedView(R.id.contrastseekbar) as SeekBar).progress= 15 //initial contrast
            (findCachedView(R.id.saturationseekbar) as SeekBar).progress= 15
        }
        catch (e:Exception){
            ErrorReportTask().execute("SecondActivity - setDefaultSeekbarValues",e.localizedMessage)
        }
    }

    /**
     * Builds the camera/gallery choice dialog from a layout; the dialog is wrapped in one
     * ValueHolder shared by both button listeners.
     */
    fun showPhotoSelectionDialog(){
        try{
            val dialogBuilder = AlertDialog.Builder(this@SecondActivity)
            val inflater = (this@SecondActivity).layoutInflater
            val dialogView = inflater.inflate(R.layout.photodialoglayout, null)
            dialogBuilder.setView(dialogView)
            val alertDialog = dialogBuilder.create()
            val camerabtn = dialogView.findViewById(R.id.camerabtn) as Button
            val gallerybtn = dialogView.findViewById(R.id.gallerybtn) as Button
            val dialogHolder = ValueHolder(alertDialog)
            camerabtn.setOnClickListener(CameraCaptureListener(this, dialogHolder))
            gallerybtn.setOnClickListener(GalleryPickListener(this, dialogHolder))
            alertDialog.show()
        }
        catch (e:Exception){
            ErrorReportTask().execute("SecondActivity - showPhotoSelectionDialog",e.localizedMessage)

        }
    }

    /**
     * Implemented by frameListener; receives frame selection and frame opacity changes.
     */
    interface FrameCallback {
        fun onAlphaChanged(alpha: Float)

        fun onFrameSelected(frameResId: Int)
    }

}
