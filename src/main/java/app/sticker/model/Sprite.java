/*
 * Places one product bitmap on a canvas with its own position, rotation in radians, scale and
 * color filter. setItem takes the product's image, derives a base scale and resets the transform;
 * draw centres the scaled bitmap on (x, y) and rotates it there, and hitTest checks points against
 * the box of that same rotated bitmap. Sprites sort by z order through compareTo.
 */
package app.sticker.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import app.cache.util.AppUtils;
import app.cache.util.PrLogger;
import app.cache.util.ViewHelper;
import app.cache2.Placement;

public class Sprite implements Comparable<Sprite> {

    /**
     * Shared by all sprites; only bit value 2 is read, in applyTransform, and the default 1 leaves
     * it clear.
     */
    public static int flags = 1;

    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    /**
     * Radians, as computeBounds' cos and sin and draw's degree conversion assume.
     */
    private float rotation;
    private float x;
    private float y;
    private float zOrder;
    private Bitmap bitmap;
    private Product item;
    private boolean flipped = false;
    private double saturation = 1.0;
    private Matrix matrix = new Matrix();
    private Point2 origin = new Point2(0, 0);
    private float width = 0;
    private float height = 0;
    private ColorMatrix colorMatrix = new ColorMatrix();

    /**
     * Target size in dp that setItem gives the bitmap's shorter side.
     */
    private float maxSize = 200;
    /**
     * Base factor from setItem that multiplies scaleX and scaleY in draw and computeBounds.
     */
    private float scale = 1;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Sprite(Context context) {
        matrix = new Matrix();
    }

    /**
     * Box of the scaled, rotated bitmap centred on the origin: width W*|cos|+H*|sin|, height
     * W*|sin|+H*|cos|. A 100x50 bitmap at total scale 1 rotated by pi/2 gives (-25,-50) to
     * (25,50).
     */
    private Rect computeBounds() {
        float w = bitmap.getWidth() * scaleX* scale;
        float h = bitmap.getHeight() * scaleY* scale;
        w *= (float) Math.abs(Math.cos(rotation));
        h *= (float) Math.abs(Math.sin(rotation));
        float w1 = bitmap.getWidth() * scaleX* scale;
        float h1 = bitmap.getHeight() * scaleY* scale;
        w1 *= (float) Math.abs(Math.sin(rotation));
        h1 *= (float) Math.abs(Math.cos(rotation));
        int width = (int) ((w + h));
        int height = (int) ((w1 + h1));

        return new Rect(-width / 2, -height / 2, width / 2, height / 2);
    }

    @Override
    public int compareTo(Sprite another) {
        try {
            if (zOrder < another.getZOrder()) {
                return -1;
            } else if (zOrder > another.getZOrder()) {
                return 1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
        }

        return 0;
    }

    /**
     * The old bitmap is recycled, so any other holder of it, such as the product given to setItem,
     * must not draw it afterwards.
     */
    public void flipHorizontal() {
        Matrix mat = new Matrix();
        mat.preScale(-1, 1);

        Bitmap img = bitmap;
        Bitmap mirror = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), mat, false);
        img.recycle();
        bitmap = mirror;
    }

    /**
     * Multiplies red, green and blue by the value and keeps alpha, so 0.5 halves each color
     * channel.
     */
    public void setSaturation(double value) {
        saturation = value;
        float s = (float) saturation;
        colorMatrix.set(new float[]{s, 0, 0, 0, 0, 0, s, 0, 0, 0, 0, 0, s, 0, 0, 0, 0, 0, 1, 0});
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);

        paint.setColorFilter(colorFilter);
    }

    public void setZOrder(float value) {
        zOrder = value;
    }

    public void setBitmap(Bitmap img) {
        bitmap = img;
    }

    /**
     * Scaling, then shifting by half the scaled size, puts the bitmap's centre at (x, y); rotating
     * last about (x, y) spins it in place. A 100x50 bitmap at total scale 2 at (300, 200) starts
     * with its top-left at (200, 150).
     */
    public void draw(Canvas canvas) {
        paint.setFilterBitmap(true);

        float rot = (float) (rotation * 180.f / Math.PI);

        matrix.reset();
        matrix.postScale(scaleX * scale, scaleY * scale);
        matrix.postTranslate(x - (scaleX * scale * bitmap.getWidth() / 2.f), y -
                (scaleY * scale * bitmap.getHeight() / 2.f));

        matrix.postRotate(rot, x, y);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    /**
     * The product must carry a non-null image. Text-key items leave scale as it was; others get
     * scale = shorter target side / longer bitmap side, e.g. 400x200 gives dpToPx(200) / 400.
     */
    public void setItem(Product item) {
        Bitmap b = item.getImage();
        setBitmap(b);
        this.item = item;

        Size imgSize = new Size(item.getImage().getWidth(), item.getImage().getHeight());
        if (this.item.getGuid().equalsIgnoreCase(ViewHelper.getTextKey())) {
            width = this.item.getImage().getWidth();
            height = this.item.getImage().getHeight();
        } else {
            float scaleFactor = imgSize.width / imgSize.height;
            if (scaleFactor > 1) {
                height = AppUtils.dpToPx((int) maxSize);
                width = AppUtils.dpToPx((int) (maxSize * scaleFactor));
            } else {
                height = AppUtils.dpToPx((int) (maxSize / scaleFactor));
                width = AppUtils.dpToPx((int) (maxSize));
            }

            scale = Math.min(width, height) / Math.max(b.getWidth(), b.getHeight());
        }

        // Resets position, scales and rotation, so callers must place the sprite after setting its
        // item.
        setTransform(0, 0, 1, 1, 0);
    }

    public void setFlipped(boolean value) {
        flipped = value;
    }

    /**
     * Tests the point relative to the sprite centre, truncated to integers; Rect.contains excludes
     * the right and bottom edges.
     */
    public boolean hitTest(float x, float y) {
        x -= this.x;
        y -= this.y;

        Rect rect = computeBounds();
        return rect.contains((int) x, (int) y);
    }

    public boolean setTransform(float x, float y, float scaleX, float scaleY, float rotation) {
        float currentWidth = width;
        bitmap.getWidth();
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        this.x = x;
        this.y = y;

        return true;
    }

    /**
     * Otherwise p.getScale() goes to both axes.
     */
    public boolean applyTransform(Placement.PlacementInfo p) {
        // flag bit 2 selects separate horizontal and vertical scales
        return setTransform(p.getX(), p.getY(), (flags & 2) != 0 ? p.getScaleX() : p.getScale(),
                (flags & 2) != 0 ? p.getScaleY() : p.getScale(), p.getRotation());
    }

    public float getRotation() {
        return rotation;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public double getSaturation() {
        return saturation;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public Point2 getPosition() {
        return new Point2(x, y);
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getZOrder() {
        return zOrder;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Product getItem() {
        return item;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean isFlipped() {
        return flipped;
    }

    /**
     * After setItem this bitmap is also the product's image; the field keeps the recycled bitmap,
     * so draw must not run afterwards.
     */
    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
