/*
 * One static map, shared by the whole process, holding Typeface objects under string keys.
 */
package utils;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontCache {
    public static final Map<String, Typeface> cache = new HashMap<>();
}
