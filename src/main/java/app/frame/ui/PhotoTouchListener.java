/*
 * Turns touches on the photo ImageView into a transform matrix. One finger translates the image.
 * Two fingers more than 10 pixels apart scale it about their midpoint, and the change in angle
 * between the two fingers rotates it about the view's center. Each move rebuilds matrix from
 * savedMatrix, the copy taken when the gesture began, so steps don't compound. Both matrices are
 * static, so every instance shares one transform. Through the callback, alpha drops to 0.75 while
 * fingers are down and returns to 1.0 when a finger lifts.
 */
package app.frame.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixritro.selfiephotoframemaker.SecondActivity;

/* drag, pinch-zoom and rotate for the photo image view */

public final class PhotoTouchListener implements View.OnTouchListener
{
    /**
     * Angle in degrees between the two fingers when the second one went down; rotation is measured
     * from it.
     */
    public float startAngle;
    public final SecondActivity.FrameCallback callback;
    /**
     * Finger coordinates saved at second-finger down as x0, x1, y0, y1. It is replaced by a zeroed
     * array when any finger lifts, and during zoom only its presence is checked.
     */
    public float[] lastEvent;
    /**
     * 0 means idle, otherwise MODE_DRAG or MODE_ZOOM; ACTION_MOVE acts only in those two modes.
     */
    public int touchMode;
    /**
     * Where the first finger went down; drag offsets are measured from it.
     */
    public PointF startPoint;
    public PointF midPoint;
    /**
     * Finger spacing at second-finger down; the zoom scale is the current spacing divided by it.
     */
    public float oldDistance;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;
    /**
     * Current transform applied to the view; it is static, so it is shared across instances and
     * kept between gestures.
     */
    public static Matrix matrix = new Matrix();
    /**
     * Snapshot of matrix taken when a gesture starts; each move restarts from it.
     */
    public static Matrix savedMatrix = new Matrix();

    @Override
    public final boolean onTouch(final View v, MotionEvent event)
    {
        try
        {
            ImageView view = (ImageView) v;
            // Called first on every touch; an exception inside it is reported there and does not
            // stop the handling below.
            this.dumpEvent(event);
            // Masking strips the pointer index bits, so second-finger events match
            // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
            switch(event.getAction() & MotionEvent.ACTION_MASK)
            {
                case MotionEvent.ACTION_DOWN:
                    // Snapshot first so the drag is applied on top of the transform left by
                    // earlier gestures.
                    savedMatrix.set(matrix);
                    startPoint.set(event.getX(), event.getY());
                    this.touchMode = MODE_DRAG;
                    callback.onAlphaChanged(0.75F);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDistance = getSpacing(event);
                    // Fingers 10 pixels apart or closer are not treated as a pinch, which avoids
                    // huge scale factors from a tiny divisor; in that case the mode stays as it
                    // was.
                    if (oldDistance > 10.0F)
                    {
                        savedMatrix.set(matrix);
                        // Midpoint of the two fingers: (100, 200) and (300, 400) give (200, 300).
                        // Scaling is done about this point.
                        midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                        this.touchMode = MODE_ZOOM;
                        this.callback.onAlphaChanged(0.75F);
                    }
                    this.lastEvent = new float[4];
                    this.getLastEvent()[0] = event.getX(0);
                    this.getLastEvent()[1] = event.getX(1);
                    this.getLastEvent()[2] = event.getY(0);
                    this.getLastEvent()[3] = event.getY(1);
                    // Baseline angle for rotation; the move handler rotates by the difference from
                    // it.
                    this.startAngle = this.getRotation(event);
                    this.callback.onAlphaChanged(0.75F);
                    break;
                // Lifting any finger ends the gesture with mode 0. After a pinch, the remaining
                // finger does not drag until it is lifted and put down again.
                case MotionEvent.ACTION_POINTER_UP:
                    this.lastEvent = new float[4];
                    this.touchMode = 0;
                    this.callback.onAlphaChanged(1.0F);
                    break;
                case MotionEvent.ACTION_UP:
                    this.lastEvent = new float[4];
                    this.touchMode = 0;
                    this.callback.onAlphaChanged(1.0F);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.touchMode == MODE_DRAG)
                    {
                        // Starting from the snapshot each time makes the offset the total since
                        // ACTION_DOWN, not the step since the last move.
                        matrix.set(savedMatrix);
                        matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                        this.callback.onAlphaChanged(0.75F);
                    }
                    else if (this.touchMode == MODE_ZOOM)
                    {
                        float newDist = getSpacing(event);
                        matrix.set(savedMatrix);
                        if (newDist > 10.0F)
                        {
                            // Example: spacing 200 at the start and 300 now gives a scale of 1.5.
                            float scale = newDist / this.oldDistance;
                            PhotoTouchListener.matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                        if (this.getLastEvent() != null)
                        {
                            // Rotates by the current finger angle minus the start angle, about the
                            // view's measured center. Integer division drops half a pixel on odd
                            // sizes. Going from horizontal fingers (0 degrees) to vertical ones
                            // (90 degrees) turns the image 90 degrees.
                            PhotoTouchListener.matrix.postRotate(this.getRotation(event) - this.startAngle, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
                            callback.onAlphaChanged(0.75F);
                        }
                    }
                    break;
            }

            view.setImageMatrix(PhotoTouchListener.matrix);
        }
        catch (Exception e)
        {
            new ErrorReportTask().execute("Touch - onTouch", e.getLocalizedMessage());
        }
        // Returning true on every event keeps the view receiving the rest of the gesture.
        return true;
    }

    public PhotoTouchListener(Context context, SecondActivity.FrameCallback callback)
    {
        super();
        this.callback = callback;
        this.touchMode = 0;
        this.startPoint = new PointF();
        this.midPoint = new PointF();
        this.oldDistance = 1.0F;
    }

    public final void dumpEvent(MotionEvent event)
    {
        try
        {
            // looks up the action name and reads each pointer; nothing is kept
            String[] names = new String[]{"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
            String actionName = names[event.getAction() & MotionEvent.ACTION_MASK];
            int count = event.getPointerCount();
            for (int i = 0; i < count; ++i)
            {
                event.getPointerId(i);
                event.getX(i);
                event.getY(i);
                event.getPointerCount();
            }
        }
        catch (Exception e)
        {
            new ErrorReportTask().execute("Touch - dumpEvent", e.getLocalizedMessage());
        }

    }

    /**
     * Returns the saved finger array, or throws IllegalStateException if nothing has set it since
     * the listener was created.
     */
    public final float[] getLastEvent()
    {
        float[] events = this.lastEvent;
        if (events == null)
        {
            throw new IllegalStateException("lastEvent has not been initialized");
        }

        return events;
    }

    /**
     * Angle of the line from finger 1 to finger 0 in degrees, from -180 to 180 via atan2. Example:
     * dx 0 and dy 100 give 90.
     */
    public final float getRotation(MotionEvent event)
    {
        double delta_x = event.getX(0) - event.getX(1);
        double delta_y = event.getY(0) - event.getY(1);

        return (float) Math.toDegrees(Math.atan2(delta_y, delta_x));
    }

    /**
     * Straight-line distance between the first two pointers; dx 30 and dy 40 give 50. The event
     * must hold at least two pointers.
     */
    public final float getSpacing(MotionEvent event)
    {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
