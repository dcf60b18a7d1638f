/*
 * Holds one picture record as three public strings, each with a plain getter and setter that
 * neither checks nor converts the value, so null and empty strings pass through unchanged.
 */
package quadelin.konnect.network.models.gallery;

public class Pic {
    public String albumid;
    public String picturesId;
    public String pictureurl;

    public String getAlbumid() {
        return albumid;
    }

    public String getPicturesId() {
        return picturesId;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public void setAlbumid(String albumid) {
        this.albumid = albumid;
    }

    public void setPicturesId(String picturesId) {
        this.picturesId = picturesId;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }
}
