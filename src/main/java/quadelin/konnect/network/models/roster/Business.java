/*
 * Holds one business record together with its list of BusinessAddress entries, and makes it
 * Parcelable so it can be nested inside a Member's parcel. writeToParcel writes the fourteen
 * fields in a fixed order and the Parcel constructor reads them back in exactly that order;
 * CREATOR is what parcel readers call to rebuild instances. The only constructor takes a Parcel,
 * so the class has no no-argument constructor.
 */
package quadelin.konnect.network.models.roster;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Business implements Parcelable {
    public String Isactive;
    public String image3;
    public String website;
    public String image4;
    public String image1;
    public String image2;
    public String dealingin;
    public ArrayList<BusinessAddress> businessAddresses;
    public String sortOrder;
    public String subcategoryid;
    public String businessname;
    public String BusinessID;
    public String categoryid;
    public String memberid;

    /**
     * Parcel values are positional, so adding or moving a field on only one side shifts every
     * later read, e.g. businessname would receive the BusinessID string.
     */
    public Business(Parcel in) {
        Isactive = in.readString();
        image3 = in.readString();
        website = in.readString();
        image4 = in.readString();
        image1 = in.readString();
        image2 = in.readString();
        dealingin = in.readString();
        // Rebuilds each address with BusinessAddress.CREATOR; a null list written by
        // writeTypedList comes back as null, not as an empty list.
        businessAddresses = in.createTypedArrayList(BusinessAddress.CREATOR);
        sortOrder = in.readString();
        subcategoryid = in.readString();
        businessname = in.readString();
        BusinessID = in.readString();
        categoryid = in.readString();
        memberid = in.readString();
    }

    /**
     * Passed to createTypedArrayList by Member to rebuild each Business; newArray only allocates,
     * leaving every slot null.
     */
    public static final Creator<Business> CREATOR = new Creator<Business>() {
        @Override
        public Business createFromParcel(Parcel in) {
            return new Business(in);
        }

        @Override
        public Business[] newArray(int size) {
            return new Business[size];
        }
    };

    /**
     * Returns the live list, so changes made by the caller show up in this object.
     */
    public ArrayList<BusinessAddress> getBusinessAddress() {
        return businessAddresses;
    }

    public String getBusinessID() {
        return BusinessID;
    }

    public String getBusinessname() {
        return businessname;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public String getDealingin() {
        return dealingin;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public String getImage4() {
        return image4;
    }

    public String getIsactive() {
        return Isactive;
    }

    public String getMemberid() {
        return memberid;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getSubcategoryid() {
        return subcategoryid;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * Zero: the parceled form carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Isactive);
        parcel.writeString(image3);
        parcel.writeString(website);
        parcel.writeString(image4);
        parcel.writeString(image1);
        parcel.writeString(image2);
        parcel.writeString(dealingin);
        // The address list sits between the string fields, at the same position the constructor
        // reads it; each address writes itself through its own writeToParcel.
        parcel.writeTypedList(businessAddresses);
        parcel.writeString(sortOrder);
        parcel.writeString(subcategoryid);
        parcel.writeString(businessname);
        parcel.writeString(BusinessID);
        parcel.writeString(categoryid);
        parcel.writeString(memberid);
    }
}
