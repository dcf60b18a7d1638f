/*
 * Holds a splash image string and an int version number.
 */
package quadelin.konnect.network.models;

public class Splash {
    public int version;
    public String image;

    public String getImage() {
        return image;
    }

    public int getVersion() {
        return version;
    }
}
