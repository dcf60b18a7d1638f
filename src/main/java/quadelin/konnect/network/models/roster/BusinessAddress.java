/*
 * Holds one address of a business, with contact, phone and location values all as strings, and
 * makes it Parcelable so Business can parcel its list of addresses. writeToParcel writes the
 * sixteen fields and the Parcel constructor reads them back in the same order, which starts with
 * contactperson even though it is declared last; declaration order plays no part in the format.
 * The only constructor takes a Parcel, so there is no no-argument constructor.
 */
package quadelin.konnect.network.models.roster;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessAddress implements Parcelable {
    public String address;
    /**
     * latitude and longitude are strings, so they must be parsed before use as coordinates; a null
     * or empty value will not parse.
     */
    public String latitude;
    public String businessid;
    public String emailid;
    public String infoline2;
    public String cityid;
    public String Mobile;
    public String lastupdatedon;
    public String zipcode;
    public String infoline1;
    public String PhoneNo;
    public String businessaddressid;
    public String lastupdateby;
    public String sortorder;
    public String longitude;
    public String contactperson;

    /**
     * Every value comes from readString, which returns null where null was written, so null fields
     * survive the round trip.
     */
    public BusinessAddress(Parcel in) {
        contactperson = in.readString();
        address = in.readString();
        latitude = in.readString();
        businessid = in.readString();
        emailid = in.readString();
        infoline2 = in.readString();
        cityid = in.readString();
        Mobile = in.readString();
        lastupdatedon = in.readString();
        zipcode = in.readString();
        infoline1 = in.readString();
        PhoneNo = in.readString();
        businessaddressid = in.readString();
        lastupdateby = in.readString();
        sortorder = in.readString();
        longitude = in.readString();
    }

    /**
     * Passed to createTypedArrayList in Business to rebuild each address; newArray only allocates
     * the array, leaving its slots null.
     */
    public static final Creator<BusinessAddress> CREATOR = new Creator<BusinessAddress>() {
        @Override
        public BusinessAddress createFromParcel(Parcel in) {
            return new BusinessAddress(in);
        }

        @Override
        public BusinessAddress[] newArray(int size) {
            return new BusinessAddress[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getBusinessaddressid() {
        return businessaddressid;
    }

    public String getBusinessid() {
        return businessid;
    }

    public String getCityid() {
        return cityid;
    }

    public String getContactperson() {
        return contactperson;
    }

    public String getEmailid() {
        return emailid;
    }

    public String getInfoline1() {
        return infoline1;
    }

    public String getInfoline2() {
        return infoline2;
    }

    public String getLastupdateby() {
        return lastupdateby;
    }

    public String getLastupdatedon() {
        return lastupdatedon;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public String getSortorder() {
        return sortorder;
    }

    public String getZipcode() {
        return zipcode;
    }

    /**
     * Zero: nothing here needs special parcel handling such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes must stay in step with the constructor: swapping, say, zipcode and infoline1 here
     * alone would put each value into the other's field after unparceling, with no error raised.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(contactperson);
        parcel.writeString(address);
        parcel.writeString(latitude);
        parcel.writeString(businessid);
        parcel.writeString(emailid);
        parcel.writeString(infoline2);
        parcel.writeString(cityid);
        parcel.writeString(Mobile);
        parcel.writeString(lastupdatedon);
        parcel.writeString(zipcode);
        parcel.writeString(infoline1);
        parcel.writeString(PhoneNo);
        parcel.writeString(businessaddressid);
        parcel.writeString(lastupdateby);
        parcel.writeString(sortorder);
        parcel.writeString(longitude);
    }
}
