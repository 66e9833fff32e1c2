/*
 * Text view that applies the josefinsansregular typeface, loading it from assets once and keeping
 * it in FontCache.cache for reuse by later instances; if loading throws, the default typeface is
 * set instead.
 */
package com.quadarel.photoframes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.c0_2;

import utils.FontCache;

public class CustomTextView extends c0_2 {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = FontCache.cache.get("josefinsansregular.ttf");
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/josefinsansregular.ttf");
            } catch (Exception e) {
                setTypeface(null);
                return;
            }
            FontCache.cache.put("josefinsansregular.ttf", typeface);
        }
        setTypeface(typeface);
    }
}
