package com.brarorel.core.main.activity.photo.item;

import android.graphics.Bitmap;

/**
 * Plain holder passed from the list loader to the view: bitmap, guid as path, and url as name.
 */
public class PhotoItem
{
    private Bitmap bitmap;

	private String path;

	private String name;

    public Bitmap getBitmap()
    {
        return bitmap;
    }

    /**
     * Set item bitmap
     * @param bitmap_ bitmap
     */
    public void setBitmap(Bitmap bitmap_)
    {
        bitmap = bitmap_;
    }

    /**
     * set item path
     * @param path_ path
     */
	public void setPath(String path_)
	{
		path = path_;
	}

    /**
     * get item path
     * @return path
     */
	public String getPath()
	{
		return path;
	}

	/**
	 * set item name
	 * @param name name
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * get item name
	 * @return name
	 */
	public String getName()
	{
		return name;
	}
}
