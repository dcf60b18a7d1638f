/*
 * Titles the screen from EXTRA_NAME. On first creation only, it places an ImagesFragment in the
 * content area and gives it all of this intent's extras as its arguments.
 */
package quadelin.konnect.ui.gallery;

import android.os.Bundle;

import quadelin.konnect.base.BaseActivity;

import ui.gallery.ImagesFragment;

/** The pictures of one album: ImagesFragment with this screen's extras as its arguments. */
public class GalleryImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("EXTRA_NAME"));
        // After recreation, the fragment manager restores the existing fragment, so adding a new
        // one here would stack a second copy.
        if (savedInstanceState == null) {
            ImagesFragment fragment = new ImagesFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
