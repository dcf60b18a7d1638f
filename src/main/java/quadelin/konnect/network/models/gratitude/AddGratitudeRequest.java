/*
 * Collects the four values of a new gratitude entry through setters; the fields are public with no
 * getters, and Amount is a string, so no numeric check happens here.
 */
package quadelin.konnect.network.models.gratitude;

public class AddGratitudeRequest {

    public String Gratitudeby;
    public String Gratitudeto;
    public String Description;
    public String Amount;

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setGratitudeby(String gratitudeby) {
        Gratitudeby = gratitudeby;
    }

    public void setGratitudeto(String gratitudeto) {
        Gratitudeto = gratitudeto;
    }
}
