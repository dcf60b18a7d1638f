/*
 * Carries the settings for one image load, which UiUtil.loadImage reads. The Builder copies only
 * the context, path, file, target and grey-placeholder flag. Every other option starts at zero,
 * null or false and can be changed only by assigning the public field after build.
 */
package app.ui.util;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Callback;

import java.io.File;

public class ImageRequest {

    public Context context;
    public String path;
    public int resourceId;
    public Callback callback;
    public String filePath;
    public File file;
    public int placeholderRes;
    public int errorRes;
    public ImageView target;
    public int resize;
    public boolean noFade;
    public boolean centerCrop;
    public boolean centerInside;
    public boolean useGreyPlaceholder;

    /**
     * resourceId, callback, filePath, placeholder and error resources, resize and the scale flags
     * are reset to defaults here, whatever the builder holds.
     */
    public ImageRequest(Builder builder) {
        this.context = builder.context;
        this.path = builder.path;
        this.resourceId = 0;
        this.callback = null;
        this.filePath = null;
        this.file = builder.file;
        this.placeholderRes = 0;
        this.errorRes = 0;
        this.target = builder.target;
        this.resize = 0;
        this.noFade = false;
        this.centerCrop = false;
        this.centerInside = false;
        this.useGreyPlaceholder = builder.useGreyPlaceholder;
    }

    /**
     * Has no setter methods; callers assign its public fields directly and then call build.
     */
    public static class Builder {
        public String path;
        public File file;
        public ImageView target;
        public boolean useGreyPlaceholder;
        public Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ImageRequest build() {
            return new ImageRequest(this);
        }
    }
}
