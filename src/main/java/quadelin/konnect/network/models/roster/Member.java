/*
 * Holds one member's profile, made of contact details, family entries and a list of Business
 * records, as public strings with getters, and makes it Parcelable so a member and all their
 * businesses travel through one Parcel. writeToParcel writes thirty-five strings and then the
 * business list; the Parcel constructor reads them in that same order, and each Business in turn
 * parcels its own BusinessAddress list. toString builds a display name from firstname and
 * lastname. Unlike Business and BusinessAddress, this class also has a no-argument constructor.
 */
package quadelin.konnect.network.models.roster;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class Member implements Parcelable {
    public String image;
    public String firstname;
    public String dom;
    public String city;
    public String IsActive;
    public String membernumber;
    public String mobile1;
    public String SortOrder;
    public String emailid;
    public String title;
    public String classification;
    public String lastname;
    public String clubname;
    public String chapterid;
    public String mobile3;
    public String dob;
    public String mobile2;
    public String position;
    public String memberId;
    /**
     * Written last in the parcel, after all the string fields; it may be null, and a null list
     * comes back as null.
     */
    public ArrayList<Business> businesses;
    public String activities;
    /**
     * Distance is text, so sorting members by it as strings orders "10" before "9"; parse it first
     * for numeric order.
     */
    public String Distance;
    public String postsheld;
    public String membersince;
    public String bloodgroup;
    public String raddress;
    public String rphone;
    public String title2;
    public String spouse;
    public String spousedob;
    /**
     * Children are held as three fixed name and date pairs rather than a list, so there is no
     * field for a fourth child.
     */
    public String child1;
    public String child1dob;
    public String child2;
    public String child2dob;
    public String child3;
    public String child3dob;

    /**
     * Leaves every field null, businesses included, so callers of getBusiness on such an instance
     * get null.
     */
    public Member() {

    }

    public String getActivities() {
        return activities;
    }

    public String getBloodgroup() {
        return bloodgroup;
    }

    /**
     * Returns the live list itself, so edits by the caller change this member.
     */
    public ArrayList<Business> getBusiness() {
        return businesses;
    }

    public String getChapterid() {
        return chapterid;
    }

    public String getChild1() {
        return child1;
    }

    public String getChild1dob() {
        return child1dob;
    }

    public String getChild2() {
        return child2;
    }

    public String getChild2dob() {
        return child2dob;
    }

    public String getChild3() {
        return child3;
    }

    public String getChild3dob() {
        return child3dob;
    }

    public String getCity() {
        return city;
    }

    public String getClassification() {
        return classification;
    }

    public String getClubname() {
        return clubname;
    }

    public String getDistance() {
        return Distance;
    }

    public String getDob() {
        return dob;
    }

    public String getDom() {
        return dom;
    }

    public String getEmailid() {
        return emailid;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getImage() {
        return image;
    }

    public String getIsActive() {
        return IsActive;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMembernumber() {
        return membernumber;
    }

    public String getMembersince() {
        return membersince;
    }

    public String getMobile1() {
        return mobile1;
    }

    public String getMobile2() {
        return mobile2;
    }

    public String getMobile3() {
        return mobile3;
    }

    public String getPosition() {
        return position;
    }

    public String getPostsheld() {
        return postsheld;
    }

    public String getRaddress() {
        return raddress;
    }

    public String getRphone() {
        return rphone;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public String getSpouse() {
        return spouse;
    }

    public String getSpousedob() {
        return spousedob;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle2() {
        return title2;
    }

    /**
     * firstname is the only field with a setter here, and it feeds toString directly.
     */
    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    /**
     * Builds a display name from first and last name, skipping either one when it is null or
     * empty.
     */
    @Override
    public String toString() {
        // Starting from "" when firstname is null or empty keeps the word null out of the result.
        StringBuilder memberDetail = new StringBuilder(TextUtils.isEmpty(firstname) ? "" : firstname);
        // The space goes in only with a last name, so firstname "First" alone gives "First" with
        // no trailing space.
        if (!TextUtils.isEmpty(lastname)) {
            memberDetail.append(" ");
            memberDetail.append(lastname);
        }
        // trim drops the leading space when firstname is missing: null plus lastname "Last" builds
        // " Last" and returns "Last"; both missing returns "". A whitespace-only name passes
        // isEmpty but is trimmed away at the ends.
        return memberDetail.toString().trim();
    }

    /**
     * Zero: the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel format: the constructor below must read the same thirty-five
     * strings in the same sequence, then the business list.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(image);
        parcel.writeString(firstname);
        parcel.writeString(dom);
        parcel.writeString(city);
        parcel.writeString(IsActive);
        parcel.writeString(membernumber);
        parcel.writeString(mobile1);
        parcel.writeString(SortOrder);
        parcel.writeString(emailid);
        parcel.writeString(title);
        parcel.writeString(classification);
        parcel.writeString(lastname);
        parcel.writeString(clubname);
        parcel.writeString(chapterid);
        parcel.writeString(mobile3);
        parcel.writeString(dob);
        parcel.writeString(mobile2);
        parcel.writeString(position);
        parcel.writeString(memberId);
        parcel.writeString(activities);
        parcel.writeString(Distance);
        parcel.writeString(postsheld);
        parcel.writeString(membersince);
        parcel.writeString(bloodgroup);
        parcel.writeString(raddress);
        parcel.writeString(rphone);
        parcel.writeString(title2);
        parcel.writeString(spouse);
        parcel.writeString(spousedob);
        parcel.writeString(child1);
        parcel.writeString(child1dob);
        parcel.writeString(child2);
        parcel.writeString(child2dob);
        parcel.writeString(child3);
        parcel.writeString(child3dob);
        // Each Business writes itself through its own writeToParcel, which writes its addresses in
        // turn, so the whole tree goes into this one parcel.
        parcel.writeTypedList(businesses);
    }

    /**
     * Reads back in write order; a shifted order can place values in the wrong fields without any
     * error, e.g. reading dob before mobile3 would swap the two.
     */
    public Member(Parcel in) {
        image = in.readString();
        firstname = in.readString();
        dom = in.readString();
        city = in.readString();
        IsActive = in.readString();
        membernumber = in.readString();
        mobile1 = in.readString();
        SortOrder = in.readString();
        emailid = in.readString();
        title = in.readString();
        classification = in.readString();
        lastname = in.readString();
        clubname = in.readString();
        chapterid = in.readString();
        mobile3 = in.readString();
        dob = in.readString();
        mobile2 = in.readString();
        position = in.readString();
        memberId = in.readString();
        activities = in.readString();
        Distance = in.readString();
        postsheld = in.readString();
        membersince = in.readString();
        bloodgroup = in.readString();
        raddress = in.readString();
        rphone = in.readString();
        title2 = in.readString();
        spouse = in.readString();
        spousedob = in.readString();
        child1 = in.readString();
        child1dob = in.readString();
        child2 = in.readString();
        child2dob = in.readString();
        child3 = in.readString();
        child3dob = in.readString();
        // Must stay last, matching writeToParcel; Business.CREATOR rebuilds each entry, addresses
        // included.
        businesses = in.createTypedArrayList(Business.CREATOR);
    }

    /**
     * Rebuilds a Member from a parcel through the Parcel constructor; newArray only allocates,
     * leaving every slot null.
     */
    public static final Creator<Member> CREATOR = new Creator<Member>() {
        @Override
        public Member createFromParcel(Parcel in) {
            return new Member(in);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };
}
