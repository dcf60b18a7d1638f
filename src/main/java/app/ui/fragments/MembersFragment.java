/*
 * Shows chapter members in a RecyclerView, 20 per page, and fetches them only when fine location
 * permission is granted. onViewCreated sets context, wires the adapter and scroll listener, then
 * calls loadMembers. onMembersLoaded appends each non-empty page to the shared members list and
 * advances pageIndex. The scroll listener clears isLoading when it starts a load. A non-empty
 * page, a failure response or an error sets it again, and hasMore stops paging after a short page.
 */
package app.ui.fragments;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.roster.Member;

import androidx.databinding.DataBindingUtil;
import app.core.base.BaseFragment;
import app.core.network.ApiClient;
import layout.binding.DetailBaseBinding;
import app.list.adapters.MemberListAdapter;
import app.ui.util.AppUtils;
import app.ui.util.UiUtil;

import rotary.dehradun.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

public class MembersFragment extends BaseFragment
{
    public DetailBaseBinding binding;

    public MemberListAdapter adapter;

    public ArrayList<Member> members = new ArrayList<>();

    public LinearLayoutManager layoutManager;

    public boolean isLoading = true;

    /**
     * pageSize is sent to the server and is also the full-page threshold for hasMore.
     */
    public int pageIndex = 1, pageSize = 20;

    public boolean hasMore = true;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_konnect, container, false);
        return binding.getRoot();
    }

    @Override public void onPrepareOptionsMenu(Menu menu)
    {
        prepareMenu(menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // context is assigned before the layout manager, adapter and loadMembers use it.
        context = getActivity();

        layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);

        adapter = new MemberListAdapter(context, members);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new MembersScrollListener());

        loadMembers();
    }

    // ---------------------------------------------------------------------------------------------------------------------------- //

    public class MembersScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastItemsVisible = layoutManager.findFirstVisibleItemPosition();

                // For example, with 20 loaded items, first visible position 14 and 6 children, 14
                // + 6 = 20 meets the total and fetches the next page.
                if (isLoading && (visibleItemCount + pastItemsVisible) >= totalItemCount) {
                    isLoading = false;

                    if (hasMore) {
                        loadMembers();
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------------- //

    public Response.Listener<GeneralResponse<Member>> responseListener = this::onMembersLoaded;

    public void onMembersLoaded(GeneralResponse response) {
        UiUtil.dismissProgressDialog();

        // The dialog is dismissed before this check, so it does not stay up after the fragment is
        // detached.
        if (getActivity() == null) return;

        if (response != null && response.getReturnMessage().equals("success")) {
            ArrayList<Member> members;

            int limit = pageSize;

            if (response.getReturnData() != null && response.getReturnData().size() > 0) {
                // A full page of 20 keeps hasMore true, while a page of 12 ends paging.
                hasMore = (response.getReturnData().size() >= limit);

                isLoading = true;
                if ((members = response.getReturnData()) != null && !members.isEmpty()) {
                    pageIndex++;

                    this.members.addAll(members);

                    adapter.notifyDataSetChanged();
                }
            } else {
                // An empty page leaves isLoading false, so later scrolls send no further request.
                UiUtil.showToast(context, getString(R.string.no_member_found));
            }
        } else {
            isLoading = true;
            UiUtil.showToast(context, getString(R.string.err_occurred));
        }
    }

    public final void loadMembers() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

        // Without location permission, no request or progress dialog happens. If scrolling started
        // this call, isLoading stays false, so further scrolls do not retry.
        if (AppUtils.hasPermissions(context, permissions)) {
            UiUtil.showProgress(context, getString(R.string.loading));

            // Captures the full generic type GeneralResponse<Member>, which a plain class literal
            // cannot express, for parsing the response.
            Type jsonType = new TypeToken<GeneralResponse<Member>>() {}.getType();
            ApiClient.execute(context, String.format(Locale.US, "%s/getallchapterMembers?PageIndex=%d&PageSize=%d",
                    "https://backend.example", pageIndex, pageSize), null, responseListener, jsonType, error -> {
                // Resetting isLoading lets a later scroll retry the same page.
                isLoading = true;
                errorListener.onErrorResponse(error);
            });
        } else {
            Toast.makeText(context, "Allow location permission to use this feature.", Toast.LENGTH_LONG).show();
        }
    }
}
