// Stand-in for uCrop's crop screen, no crop UI: writes the whole picture to the output Uri as asked.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        try (InputStream in = getContentResolver().openInputStream(intent.getParcelableExtra("com.yalantis.ucrop.InputUri"))) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            if (picture == null) {
                throw new IOException("Can not decode the picture");
            }
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                // Without a format name, valueOf throws and the screen ends with the error result,
                // whereas uCrop falls back to JPEG; quality defaults to 90 as in uCrop.
                picture.compress(Bitmap.CompressFormat.valueOf(intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName")),
                        intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", 90), out);
            }
            setResult(RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));
        } catch (Exception e) {
            setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }
}
