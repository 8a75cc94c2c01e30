/*
 * Clips a FrameLayout's contents to rounded corners. On each draw, the children are rendered into
 * an offscreen bitmap, the corner areas are erased with a cached alpha mask, and the result is
 * copied onto the real canvas. The radius is fixed at 40 dp in init, and the mask is rebuilt only
 * when the canvas size differs from the cached one.
 */
package com.galsavik.jioads.xrayview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class RoundedCornerLayout extends FrameLayout {

    private float cornerRadius;
    private Paint layerPaint;
    private Bitmap maskBitmap;
    private Paint clearPaint;

    public RoundedCornerLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    // Opaque everywhere except inside the rounded rectangle, i.e. only the corners remain.
    private Bitmap createCornerMask(int width, int height) {
        // Only alpha is stored, which is all the CLEAR paint in draw reads from the mask.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width, height, paint);
        // Clearing the rounded rectangle removes alpha inside it, so alpha remains only in the
        // four corner regions.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        return bitmap;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Converts 40 dp to pixels for the current display; at a density of 2.0 this gives 80 px.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Drawing a bitmap with this paint erases the destination wherever that bitmap has alpha.
        clearPaint= new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // ViewGroups skip draw by default and call only dispatchDraw. Clearing that flag makes the
        // overridden draw run.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // A new full-size bitmap is allocated on every frame, and the children draw into it
        // instead of onto the screen.
        Bitmap offscreenBitmap = Bitmap.createBitmap(canvas.getWidth(),
                canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);
        super.draw(offscreenCanvas);
        if (maskBitmap == null || maskBitmap.getWidth() != canvas.getWidth()
                || maskBitmap.getHeight() != canvas.getHeight()) {
            // Built from the canvas size and reused on later frames until that size changes.
            maskBitmap = createCornerMask(canvas.getWidth(), canvas.getHeight());
        }
        // Erases the corner pixels of the rendered children, leaving those areas transparent
        // before the copy to the screen.
        offscreenCanvas.drawBitmap(maskBitmap, 0f, 0f, clearPaint);
        canvas.drawBitmap(offscreenBitmap, 0f, 0f, layerPaint);
    }
}
