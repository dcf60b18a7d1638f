/*
 * Wraps a list of Album records with a return code and message.
 */
package quadelin.konnect.network.models.gallery;

import java.util.ArrayList;

public class GalleryResponse {
    public String ReturnCode;
    public String ReturnMessage;
    /**
     * Unlike the code and message, ReturnData has a getter but no setter here, so only direct
     * assignment to the public field fills it.
     */
    public ArrayList<Album> ReturnData;

    public String getReturnCode() {
        return ReturnCode;
    }

    public ArrayList<Album> getReturnData() {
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
