/*
 * Test screen that loads one remote image into a LiteImageView with a color placeholder.
 */
package com.tencent.videolite.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;

public class ImageLoaderTestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a6);
        LiteImageView imageView = findViewById(R.id.ud);
        ImageLoadRequest request = ImageLoadRequest.create();
        // setPlaceholder pairs the placeholder color with a center-crop scale type, and display()
        // issues the request.
        request.load(imageView, "https://img.example/vupload/0/sample.png/0")
                .setPlaceholder(R.color.ek, ImageView.ScaleType.CENTER_CROP).display();
    }
}
