package com.garridex.startads;

import android.graphics.Bitmap;

/**
 * The game's own ad, fetched by Server; null until then, or when there is none.
 */
public class StartAdInfo {
	public static Bitmap image;
}
