/*
 * Form for passing a referral to a chapter member. It loads the chapter's members into the spinner
 * on create, and on submit it posts the chosen member together with three typed fields. As in the
 * gratitude form, the member reply goes through showMembers and the post reply through onPosted,
 * which closes the progress dialog and finishes the activity only on "success".
 */
package quadelin.konnect.ui.referral;

import android.os.Bundle;

import com.android.volley.Response;

import quadelin.konnect.base.BaseActivity;
import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.referral.AddReferralRequest;
import quadelin.konnect.network.models.roster.Member;

import app.core.network.ApiClient;
import app.ui.util.AppPrefs;
import app.ui.util.UiUtil;
import layout.binding.ExtendedFormBinding;
import ui.referral.ReferralMembersTypeToken;

import java.util.Locale;

import rotary.dehradun.R;

public class AddReferralActivity extends BaseActivity {

    public ExtendedFormBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extended_form);
        setTitle(R.string.add_referral);
        binding = new ExtendedFormBinding(findViewById(R.id.root), findViewById(R.id.btn_submit),
                findViewById(R.id.et_name), findViewById(R.id.et_phone), findViewById(R.id.et_email),
                findViewById(R.id.sp_member));
        binding.button.setOnClickListener(view -> addReferral());

        UiUtil.showProgress(this, getString(R.string.loading));
        // Same member lookup as the gratitude form, keyed by the chapter id in prefs, with this
        // screen's own type token for parsing.
        ApiClient.execute(this, String.format(Locale.US, "%s/api/Member/GetMemberByChapter?chapterId=%s",
                "https://portal.example", AppPrefs.getChapterId(this)), null, membersListener,
                new ReferralMembersTypeToken(this).getType(), errorListener);
    }

    /**
     * Reads binding lazily inside the lambda; the field is built before onCreate assigns binding.
     */
    public Response.Listener<GeneralResponse<Member>> membersListener = response -> showMembers(response, binding.spinner);

    public void addReferral() {
        Member member = (Member) binding.spinner.getSelectedItem();
        // A click before the member list has loaded finds no selection and returns without
        // posting.
        if (member == null) return;

        AddReferralRequest request = new AddReferralRequest();
        // The referrer is identified by the stored mobile number and the referred-to member by the
        // selected member's id.
        request.setReferredby(AppPrefs.getMobile(this));
        request.setReferredto(member.getMemberId());
        request.setReferredName(binding.nameInput.getText().toString());
        request.setReferredMobile(binding.phoneInput.getText().toString());
        // The binding's emailInput carries the description text for this request.
        request.setDescription(binding.emailInput.getText().toString());

        UiUtil.showProgress(this, getString(R.string.loading));
        // Only the return message of the reply matters, so it is parsed as a plain
        // GeneralResponse.
        ApiClient.execute(this, String.format(Locale.US, "%s/api/Referral/AddReferral", "https://backend.example"),
                request, addedListener, GeneralResponse.class, errorListener);
    }

    public Response.Listener<GeneralResponse<?>> addedListener = response -> onPosted(response, R.string.referral_added);
}
