/*
 * Wraps a list of Event records with a return code and message, all public fields that also have
 * plain getters and setters.
 */
package quadelin.konnect.network.models.event;

import java.util.ArrayList;

public class EventsResponse {
    public String ReturnCode;
    public String ReturnMessage;
    /**
     * Stays null until assigned; the getter returns this same list, not a copy.
     */
    public ArrayList<Event> ReturnData;

    public String getReturnCode() {
        return ReturnCode;
    }

    public ArrayList<Event> getReturnData() {
        return ReturnData;
    }

    public String getReturnMessage() {
        return ReturnMessage;
    }

    public void setReturnCode(String returnCode) {
        ReturnCode = returnCode;
    }

    public void setReturnData(ArrayList<Event> returnData) {
        ReturnData = returnData;
    }

    public void setReturnMessage(String returnMessage) {
        ReturnMessage = returnMessage;
    }
}
