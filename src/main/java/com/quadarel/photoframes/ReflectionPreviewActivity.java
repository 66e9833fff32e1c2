/*
 * Makes a mirrored, fading copy of a picture with an optional color filter, and saves it. onCreate
 * takes the picture's Uri and a filter index from intent extras, decodes the picture and passes it
 * with filter(index) to reflect. It shows the result and binds the save button. The reflection
 * field is set only when decoding succeeds.
 */
package com.quadarel.photoframes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import d.j_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import storage.ImageStorage;

public class ReflectionPreviewActivity extends j_2 {

    public static final String[] FILTER_NAMES = {"Original", "Grayscale", "Sepia"};

    public Bitmap reflection;

    /**
     * An index of 0 or less gives the identity matrix, and 1 or any index above 2 gives grayscale.
     * Index 2 is grayscale followed by scaling red, green and blue by 1, 0.95 and 0.82, so a gray
     * 200 becomes 200, 190, 164.
     */
    public static ColorMatrix filter(int filterIndex) {
        ColorMatrix matrix = new ColorMatrix();
        if (filterIndex > 0) {
            matrix.setSaturation(0f);
        }
        if (filterIndex == 2) {
            ColorMatrix sepia = new ColorMatrix();
            sepia.setScale(1f, 0.95f, 0.82f, 1f);
            matrix.postConcat(sepia);
        }
        return matrix;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reflection_preview_activity);
        Uri uri = getIntent().getParcelableExtra("extraUri");
        Bitmap picture = null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            picture = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception while opening or decoding leaves picture null, so the toast-and-finish
        // path covers it; the return stops onCreate before reflection is set.
        if (picture == null) {
            Toast.makeText(this, "Can not read the picture.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        reflection = reflect(picture, filter(getIntent().getIntExtra("extraFilterIndex", 0)));
        ((ImageView) findViewById(R.id.imgReflection)).setImageBitmap(reflection);
        findViewById(R.id.btnSave).setOnClickListener(v -> save());
    }

    public static Bitmap reflect(Bitmap picture, ColorMatrix filter) {
        int width = picture.getWidth(), height = picture.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(filter));
        canvas.drawBitmap(picture, 0, 0, paint);
        // This mirrors about y = height, so the second draw lands flipped in the lower half:
        // source row 0 ends at the bottom row and row h-1 lands just under the seam.
        canvas.scale(1f, -1f, 0, height);
        canvas.drawBitmap(picture, 0, 0, paint);
        Paint fade = new Paint();
        // In mirrored coordinates y = height is the seam and y = 0 the bottom edge, so alpha falls
        // from 0xA0 (about 63%) at the seam to 0.
        fade.setShader(new LinearGradient(0, height, 0, 0, 0xA0FFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
        // DST_IN multiplies what is already drawn by the gradient's alpha. The rectangle covers
        // only the lower half, so the upright copy stays opaque.
        fade.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawRect(0, 0, width, height, fade);
        return result;
    }

    public void save() {
        try {
            // createTempFile adds a unique part to the name, so each save makes a new file rather
            // than replacing an earlier one.
            File file = File.createTempFile("reflection_", ".png", new File(ImageStorage.getImagesFolder()));
            try (FileOutputStream out = new FileOutputStream(file)) {
                reflection.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Toast.makeText(this, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            finish();
        } catch (IOException e) {
            Toast.makeText(this, "Can not save the picture.", Toast.LENGTH_SHORT).show();
        }
    }
}
