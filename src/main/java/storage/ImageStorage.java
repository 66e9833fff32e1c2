/*
 * Returns the absolute path of the app's external Pictures files folder; App.onCreate must have
 * run first.
 */
package storage;

import android.os.Environment;

import com.quadarel.photoframes.App;

public class ImageStorage {

    public static String getImagesFolder() {
        return App.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }
}
