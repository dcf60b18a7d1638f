/*
 * Holds one gratitude record as public strings with getters only; unset fields read as null.
 */
package quadelin.konnect.network.models.gratitude;

public class Gratitude {
    public String GratitudeId;
    public String Gratitudeby;
    public String Description;
    /**
     * Amount and CreatedAt stay strings, so arithmetic or date ordering on them needs parsing
     * first.
     */
    public String Amount;
    public String CreatedAt;
    public String Gratitudeto;
    /**
     * Each name field sits beside an id field, Gratitudeto and Gratitudeby; nothing in this class
     * links a name to its id.
     */
    public String GratitudetoName;
    public String GratitudebyName;

    public String getAmount() {
        return Amount;
    }

    public String getCreatedAt() {
        return CreatedAt;
    }

    public String getDescription() {
        return Description;
    }

    public String getGratitudeId() {
        return GratitudeId;
    }

    public String getGratitudeby() {
        return Gratitudeby;
    }

    public String getGratitudebyName() {
        return GratitudebyName;
    }

    public String getGratitudeto() {
        return Gratitudeto;
    }

    public String getGratitudetoName() {
        return GratitudetoName;
    }
}
