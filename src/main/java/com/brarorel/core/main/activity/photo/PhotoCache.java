/*
 * A process-wide store for one photo bitmap and the list of Sprite items drawn on it, reached
 * through a lazily created singleton. Recycling frees the bitmaps but keeps the references.
 * clearAll drops the references without recycling, so callers decide whether to do both and in
 * which order.
 */
package com.brarorel.core.main.activity.photo;

import android.graphics.Bitmap;

import app.sticker.model.Sprite;

import java.util.ArrayList;
import java.util.List;

public class PhotoCache {

    private Bitmap bitmap;

    private List<Sprite> items;

    private static volatile PhotoCache instance = null;

    private PhotoCache() {

        items = new ArrayList<>();
    }

    /**
     * Double-checked locking; instance is volatile, so no thread sees it before it is constructed.
     */
    public static PhotoCache getInstance() {

        if (instance == null) {
            synchronized (PhotoCache.class) {
                if (instance == null) {
                    instance = new PhotoCache();
                }
            }
        }
        return instance;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setItems(List<Sprite> items) {
        // Stores the caller's own list, so clearItems later empties that same list; passing null
        // makes clearItems, getItemCount and recycleItems throw NullPointerException.
        this.items = items;
    }

    public void clearItems() {
        this.items.clear();
    }

    public List<Sprite> getItems() {
        return items;
    }

    public int getItemCount() {
        return items.size();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void recycleAll() {

        recycleItems();
        recycleBitmap();

    }

    public void recycleItems() {

        // Each sprite's item image is recycled, and sprites whose image is null are skipped.
        for (Sprite sprite : items) {
            Bitmap bitmap = sprite.getItem().getImage();
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    public void recycleBitmap() {

        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    public void clearAll() {

        setBitmap(null);
        clearItems();
    }
}
