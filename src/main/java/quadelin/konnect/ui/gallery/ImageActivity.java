/*
 * Inflates the image layout and loads the picture at EXTRA_IMAGE_URL into its image view, through
 * a builder handed to UiUtil.loadImage.
 */
package quadelin.konnect.ui.gallery;

import android.os.Bundle;

import quadelin.konnect.base.BaseActivity;

import app.ui.util.ImageRequest;
import app.ui.util.UiUtil;

import rotary.dehradun.R;

/** One picture, from EXTRA_IMAGE_URL. */
public class ImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ImageRequest.Builder builder = new ImageRequest.Builder(this);
        // When the extra is missing, the path is null.
        builder.path = getIntent().getStringExtra("EXTRA_IMAGE_URL");
        builder.target = findViewById(R.id.iv_image);
        UiUtil.loadImage(builder.build());
    }
}
