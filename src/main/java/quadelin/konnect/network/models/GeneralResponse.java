/*
 * Envelope for a backend reply: a code, a message and a list of items of type T, each returned
 * unchanged by its getter.
 */
package quadelin.konnect.network.models;

import java.util.ArrayList;

public class GeneralResponse<T> {
    public String ReturnCode;
    public String ReturnMessage;
    public ArrayList<T> ReturnData;

    public String getReturnCode() {
        return ReturnCode;
    }

    public ArrayList<T> getReturnData() {
        return ReturnData;
    }

    public String getReturnMessage() {
        return ReturnMessage;
    }
}
