/*
 * Holds one album as four public strings with getters; sortingorder is text, so string comparison
 * orders "10" before "2".
 */
package quadelin.konnect.network.models.gallery;

public class Album {
    public String albumId;
    public String albumname;
    public String chapterid;
    public String sortingorder;

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumname() {
        return albumname;
    }

    public String getChapterid() {
        return chapterid;
    }

    public String getSortingorder() {
        return sortingorder;
    }
}
