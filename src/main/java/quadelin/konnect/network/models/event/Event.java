/*
 * Holds one event as public string fields, each with a getter; nothing here assigns them, so unset
 * fields read as null.
 */
package quadelin.konnect.network.models.event;

public class Event {
    public String eventtitle;
    public String eventsId;
    public String date;
    public String time;

    /**
     * Distance is text, so comparing it as a string puts "10" before "9".
     */
    public String Distance;
    public String venue;
    public String latitude;
    public String longitude;

    public String getDate() {
        return date;
    }

    public String getDistance() {
        return Distance;
    }

    public String getEventsId() {
        return eventsId;
    }

    public String getEventtitle() {
        return eventtitle;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTime() {
        return time;
    }

    public String getVenue() {
        return venue;
    }
}
