/*
 * Wraps a list of Pic records with a return code and message.
 */
package quadelin.konnect.network.models.gallery;

import java.util.ArrayList;

public class PicResponse {
    public String ReturnCode;
    public String ReturnMessage;
    /**
     * ReturnData can be read through its getter but has no setter, so only direct field assignment
     * fills it.
     */
    public ArrayList<Pic> ReturnData;

    public String getReturnCode() {
        return ReturnCode;
    }

    public ArrayList<Pic> getReturnData() {
        return ReturnData;
    }

    public String getReturnMessage() {
        return ReturnMessage;
    }

    public void setReturnCode(String returnCode) {
        ReturnCode = returnCode;
    }

    public void setReturnMessage(String returnMessage) {
        ReturnMessage = returnMessage;
    }
}
