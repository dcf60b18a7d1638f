// Stand-in for com.android.support:exifinterface 27.1.0 (not served), which Picasso calls to read a file's
// orientation: the members Picasso calls, handed on to the platform's own android.media.ExifInterface.
package android.support.media;

import java.io.IOException;

public class ExifInterface {

    private final android.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        exif = new android.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
