/*
 * Shows the image whose Uri is in the "extra_image" extra, in a single ImageView made in code with
 * no layout file.
 */
package com.quadarel.photoframes;

import android.os.Bundle;
import android.widget.ImageView;

import d.j_2;

public class ViewImageActivity extends j_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setImageURI(getIntent().getParcelableExtra("extra_image"));
        setContentView(imageView);
    }
}
