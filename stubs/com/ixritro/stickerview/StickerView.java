package com.ixritro.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/*
 * Stand-in for the maker's sticker view, which can't be had here: it keeps the stickers and texts
 * added to it and draws them in a cascade from the top left, the newest framed as selected; they
 * can't be dragged. A locked view selects no new sticker.
 */
public class StickerView extends View {
    private final ArrayList<Object> stickers = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectionPaint = new Paint();
    private boolean locked;
    private int selected = -1;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(48);
        selectionPaint.setColor(Color.BLUE);
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(3);
    }

    public void addSticker(Drawable sticker) {
        add(sticker);
    }

    public void addText(String text) {
        add(text);
    }

    private void add(Object sticker) {
        stickers.add(sticker);
        selected = locked ? -1 : stickers.size() - 1;
        invalidate();
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public void clearStickers() {
        stickers.clear();
        selected = -1;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void clearSelection() {
        selected = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < stickers.size(); i++) {
            int offset = 20 + 30 * i;
            Object sticker = stickers.get(i);
            Rect bounds;
            if (sticker instanceof Drawable) {
                Drawable drawable = (Drawable) sticker;
                drawable.setBounds(offset, offset, offset + drawable.getIntrinsicWidth(), offset + drawable.getIntrinsicHeight());
                drawable.draw(canvas);
                bounds = drawable.getBounds();
            } else {
                String text = (String) sticker;
                canvas.drawText(text, offset, offset + textPaint.getTextSize(), textPaint);
                bounds = new Rect(offset, offset, offset + (int) textPaint.measureText(text), offset + (int) textPaint.getTextSize() + 10);
            }
            if (i == selected) {
                canvas.drawRect(bounds, selectionPaint);
            }
        }
    }
}
