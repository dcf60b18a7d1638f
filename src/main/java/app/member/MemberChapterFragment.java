/*
 * Shows the members of one chapter, fetched by chapter id, and opens a member screen when a member
 * is tapped. newInstance stores the id in the arguments, and onCreate reads it back into
 * chapterId. onViewCreated then shows a progress dialog and requests that chapter's members,
 * passing responseListener and the errorListener field. onMembersLoaded closes the dialog, checks
 * the reply and installs a RosterListAdapter with this fragment as the click listener. onItemClick
 * starts MemberActivity with the tapped member. chapterId must be set in onCreate before
 * onViewCreated builds the URL.
 */
package app.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.roster.Member;
import quadelin.konnect.ui.roster.MemberActivity;

import app.core.base.BaseFragment;
import layout.binding.ScrollBaseBinding;
import app.list.adapters.RosterListAdapter;
import app.callback.ItemClickListener;
import app.ui.util.ItemAction;
import app.ui.util.UiUtil;
import app.core.network.ApiClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

import rotary.dehradun.R;

public class MemberChapterFragment extends BaseFragment implements ItemClickListener {

    /**
     * Key shared by newInstance, which writes the chapter id, and onCreate, which reads it.
     */
    private static final String EXTRA_CHAPTER_ID = "EXTRA_ID";

    public ScrollBaseBinding binding;
    public Context context;
    public RosterListAdapter adapter;

    public ArrayList<Member> members = new ArrayList<>();

    public String chapterId;

    /**
     * The id goes into the arguments Bundle, which the framework restores when the fragment is
     * recreated, so it survives that.
     */
    public static MemberChapterFragment newInstance(String chapterId) {
        Bundle args = new Bundle();
        args.putString(EXTRA_CHAPTER_ID, chapterId);
        MemberChapterFragment fragment = new MemberChapterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without arguments chapterId stays null, and String.format then writes the text
            // "null" into the query.
            chapterId = getArguments().getString(EXTRA_CHAPTER_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chapter_detail, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {

        // Context stays null until here. It is then used by the adapter and the toasts.
        context = getActivity();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);

        UiUtil.showProgress(context, getString(R.string.loading));

        // Keeps the full type GeneralResponse<Member>, so the reply's list parses with Member as
        // its element type.
        Type type = new MemberTypeToken(this).getType();

        String url = String.format(
                Locale.US,
                "%s/api/Member/GetMemberByChapter?chapterId=%s",
                "https://portal.example", chapterId);
        ApiClient.execute(context, url, null, responseListener, type, errorListener);
    }

    /**
     * Method reference bound to this instance at construction, ready before onViewCreated passes
     * it to ApiClient.
     */
    public Response.Listener<GeneralResponse<Member>> responseListener = this::onMembersLoaded;

    @Override
    public <E> void onItemClick(E item, int position, View anchor, ItemAction action) {

        // The cast below relies on RosterListAdapter passing only Member items.
        if (item == null) return;

        Member member = (Member) item;

        Intent intent = new Intent(getActivity(), MemberActivity.class);
        // The whole member is sent under the key "EXTRA_DATA", and the receiving activity has to
        // read it with that same key.
        intent.putExtra("EXTRA_DATA", member);
        startActivity(intent);

    }

    public void onMembersLoaded(GeneralResponse<Member> response) {

        // Dismissed before the attachment check, so the dialog closes even if the fragment has
        // gone.
        UiUtil.dismissProgressDialog();

        // getString needs an attached fragment, so a late reply is dropped here.
        if (getActivity() == null) return;

        if (response == null) {
            UiUtil.showToast(context, getString(R.string.err_occurred));
            return;
        }

        // Exact, case-sensitive comparison: any other message, including "Success", shows the
        // error toast.
        if (response.getReturnMessage().equals("success")) {

            if (response.getReturnData() != null && response.getReturnData().size() > 0) {
                // The list is replaced and a new adapter is built on each load instead of updating
                // the previous one.
                members = response.getReturnData();
                adapter = new RosterListAdapter(context, members, this);
                binding.recyclerView.setAdapter(adapter);
            } else {
                UiUtil.showToast(context, getString(R.string.no_member_found));
            }
        } else {
            UiUtil.showToast(context, getString(R.string.err_occurred));
        }
    }
}
