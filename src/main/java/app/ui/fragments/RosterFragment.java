/*
 * Shows the member roster in a RecyclerView with a search box that can be toggled, and opens
 * MemberActivity for a tapped member. loadMembers requests pages of up to 2000 members for the
 * stored mobile number. onMembersLoaded appends each non-empty page to the shared members list,
 * advances pageIndex, and passes that page as JSON to CalendarIntentService when calendar read and
 * write permissions are granted. A scroll listener requests the next page near the list end while
 * isLoading and hasMore allow it. SearchTextWatcher filters the same members list into the
 * adapter.
 */
package app.ui.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.roster.Member;
import quadelin.konnect.ui.roster.MemberActivity;
import quadelin.konnect.ui.services.CalendarIntentService;

import androidx.databinding.DataBindingUtil;
import app.core.base.BaseFragment;
import app.core.network.ApiClient;
import app.callback.ItemClickListener;
import layout.binding.SearchBaseBinding;
import app.list.adapters.RosterListAdapter;
import app.ui.util.AppPrefs;
import app.ui.util.AppUtils;
import app.ui.util.ItemAction;
import app.ui.util.UiUtil;

import rotary.dehradun.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

public class RosterFragment extends BaseFragment implements ItemClickListener
{
    public SearchBaseBinding binding;

    public RosterListAdapter adapter;

    /**
     * Holds every loaded member. SearchTextWatcher filters from it and points the adapter back at
     * this same list when the query is cleared.
     */
    public ArrayList<Member> members = new ArrayList<>();

    public LinearLayoutManager layoutManager;

    public boolean isLoading = true;

    /**
     * With pageSize 2000, a roster smaller than that arrives in one page and sets hasMore false.
     */
    public int pageIndex = 1, pageSize = 2000;

    public boolean hasMore = true;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_roster, container, false);
        return binding.getRoot();
    }

    /**
     * Clearing first removes any items already in the menu, leaving only the inflated search menu.
     */
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        menu.clear();
        inflater.inflate(R.menu.search, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == R.id.action_search)
        {
            // The search icon toggles the search card: VISIBLE becomes GONE, and any other state
            // becomes VISIBLE.
            if (binding.cardView.getVisibility() == View.VISIBLE)
            {
                binding.cardView.setVisibility(View.GONE);
            }
            else
            {
                binding.cardView.setVisibility(View.VISIBLE);
            }

            return true;
        }

        // Returning false leaves items other than search to be handled elsewhere.
        return false;
    }

    @Override public void onPrepareOptionsMenu(Menu menu)
    {
        // A menu without the search item is left unchanged.
        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) item.setVisible(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // context is assigned before the adapter and loadMembers use it.
        context = getActivity();

        layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);

        adapter = new RosterListAdapter(context, members, this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RosterScrollListener());

        // display all members
        loadMembers();

        // user search and show filtered result
        binding.searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    // ---------------------------------------------------------------------------------------------------------------------------- //

    @Override public <E> void onItemClick(E data, int itemViewType, View view, ItemAction action) {
        // Only non-null taps open the detail screen. The item is cast to Member, so an item of
        // another type would throw ClassCastException, and the member is passed whole as the
        // extra.
        if (data != null) {
            Member member = (Member) data;

            Intent intent = new Intent(getActivity(), MemberActivity.class);
            intent.putExtra("EXTRA_DATA", member);
            startActivity(intent);
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------------- //

    public Response.Listener<GeneralResponse<Member>> responseListener = this::onMembersLoaded;

    public void onMembersLoaded(GeneralResponse response)
    {
        UiUtil.dismissProgressDialog();

        if (getActivity() == null)
        {
            return;
        }

        if (response != null && response.getReturnMessage().equals("success"))
        {ArrayList<Member> members;

            int limit = pageSize;

            if (response.getReturnData() != null && response.getReturnData().size() > 0)
            {
                // A page of 2000 or more keeps paging open, while any smaller page, such as 350,
                // sets hasMore false.
                hasMore = (response.getReturnData().size() >= limit);

                isLoading = true;
                if ((members = response.getReturnData()) != null && !members.isEmpty()) {
                    pageIndex++;

                    this.members.addAll(members);

                    adapter.notifyDataSetChanged();
                }

                // Only the page just received goes to the calendar service, and only when it has
                // members and both calendar permissions are granted; otherwise sync is skipped
                // without notice.
                members = response.getReturnData();

                ArrayList<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.READ_CALENDAR);
                permissions.add(Manifest.permission.WRITE_CALENDAR);

                if (AppUtils.hasPermissions(context, permissions) && members != null && members.size() > 0)
                {
                    Intent intent = new Intent(getActivity(), CalendarIntentService.class);
                    intent.putExtra("EXTRA_DATA", new Gson().toJson(members));
                    CalendarIntentService.enqueue(getActivity(), intent);
                }
            }
            else
            {
                // An empty page leaves isLoading false, so scrolling sends no further request.
                UiUtil.showToast(context, getString(R.string.no_member_found));
            }
        }
        else
        {
            isLoading = true;
            UiUtil.showToast(context, getString(R.string.err_occurred));
        }
    }

    public final void loadMembers()
    {
        UiUtil.showProgress(context, getString(R.string.loading));

        Type jsonType = new TypeToken<GeneralResponse<Member>>() {}.getType();
        // The server pages by PageIndex and PageSize for the stored mobile number, and Locale.US
        // keeps the formatted numbers in ASCII digits.
        ApiClient.execute(context, String.format(Locale.US, "%s/api/Member/getMember?mobile=%s&PageIndex=%d&PageSize=%d",
                "https://backend.example", AppPrefs.getMobile(context), pageIndex, pageSize), null, responseListener, jsonType, error -> {
                    // A network error restores isLoading, so a later scroll can retry the same
                    // pageIndex.
                    isLoading = true;
                    errorListener.onErrorResponse(error);
                });
    }

    // ---------------------------------------------------------------------------------------------------------------------------- //

    public class RosterScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastItemsVisible = layoutManager.findFirstVisibleItemPosition();

                // Loads once the last item is visible. For example, 2000 items with first position
                // 1990 and 10 children gives 2000, which reaches the total.
                if (isLoading && (visibleItemCount + pastItemsVisible) >= totalItemCount) {
                    isLoading = false;

                    if (hasMore) {
                        loadMembers();
                    }
                }
            }
        }
    }

}
