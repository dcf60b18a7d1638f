/*
 * Detail screen for one member, received as a Parcelable extra under "EXTRA_DATA". It shows the
 * photo, name, position, classification, phone and email, with setTextOrHide handling each text
 * field. It then adds one text view per business, holding the business name followed by its
 * addresses.
 */
package quadelin.konnect.ui.roster;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadelin.konnect.base.BaseActivity;
import quadelin.konnect.network.models.roster.Business;
import quadelin.konnect.network.models.roster.BusinessAddress;
import quadelin.konnect.network.models.roster.Member;

import app.ui.util.AppUtils;
import app.ui.util.ImageRequest;
import app.ui.util.UiUtil;

import rotary.dehradun.R;

public class MemberActivity extends BaseActivity {

    public Member member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        // A missing extra closes the screen at once, and the return keeps the rest of onCreate
        // from using a null member.
        member = getIntent().getParcelableExtra("EXTRA_DATA");
        if (member == null) {
            finish();
            return;
        }
        setTitle(AppUtils.formatMemberName(member));

        ImageRequest.Builder builder = new ImageRequest.Builder(this);
        builder.path = member.getImage();
        builder.useGreyPlaceholder = true;
        builder.target = findViewById(R.id.ivMember);
        UiUtil.loadImage(builder.build());

        // A field the member lacks ends up hidden; the detail test checks this for the position.
        UiUtil.setTextOrHide(findViewById(R.id.tvName), AppUtils.formatMemberName(member));
        UiUtil.setTextOrHide(findViewById(R.id.tvPosition), member.getPosition());
        UiUtil.setTextOrHide(findViewById(R.id.tvClassification), member.getClassification());
        UiUtil.setTextOrHide(findViewById(R.id.tvContact), member.getMobile1());
        UiUtil.setTextOrHide(findViewById(R.id.tvEmail), member.getEmailid());

        LinearLayout businessesView = findViewById(R.id.ll_businesses);
        if (member.getBusiness() != null) {
            for (Business business : member.getBusiness()) {
                // Each business becomes its name followed by one line per address. emptyIfNull
                // turns a missing name into an empty start rather than the text "null".
                StringBuilder text = new StringBuilder(AppUtils.emptyIfNull(business.getBusinessname()));
                if (business.getBusinessAddress() != null) {
                    for (BusinessAddress address : business.getBusinessAddress()) {
                        text.append("\n").append(AppUtils.formatAddress(address));
                    }
                }
                TextView businessView = new TextView(this);
                // trim drops the leading newline left when the name is empty. For example, an
                // empty name and one address "A" give "\nA", which becomes "A".
                UiUtil.setTextOrHide(businessView, text.toString().trim());
                businessesView.addView(businessView);
            }
        }
    }
}
