/*
 * Holds one bulletin's name, date and URL as strings, and each getter returns its public field
 * unchanged.
 */
package quadelin.konnect.network.models;

public class Bulletin {
    public String bulletinname;
    public String bulletindate;
    public String bulletinurl;

    public String getBulletindate() {
        return bulletindate;
    }

    public String getBulletinname() {
        return bulletinname;
    }

    public String getBulletinurl() {
        return bulletinurl;
    }
}
