/*
 * Shows events page by page in a RecyclerView and hands each received page as JSON to
 * EventCalendarIntentService when calendar read and write permissions are granted. onViewCreated
 * wires the list and calls loadEvents, which requests page pageIndex of 50. onEventsLoaded appends
 * the page to the shared events list and advances pageIndex. The scroll listener requests the next
 * page only while isLoading and hasMore are both true; it clears isLoading as it loads, and
 * responses and errors set it again.
 */
package app.ui.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.google.gson.Gson;

import quadelin.konnect.network.models.event.Event;
import quadelin.konnect.network.models.event.EventsResponse;
import quadelin.konnect.ui.services.EventCalendarIntentService;

import androidx.databinding.DataBindingUtil;
import app.core.base.BaseFragment;
import app.core.network.ApiClient;
import layout.binding.PagerBaseBinding;
import app.list.adapters.EventListAdapter;
import app.ui.util.AppPrefs;
import app.ui.util.AppUtils;
import app.ui.util.UiUtil;

import rotary.dehradun.R;

import java.util.ArrayList;
import java.util.Locale;

public class EventsFragment extends BaseFragment
{
    public PagerBaseBinding binding;

    public EventListAdapter adapter;

    /**
     * The adapter holds this same instance, so pages are appended in place and shown after
     * notifyDataSetChanged.
     */
    public final ArrayList<Event> events = new ArrayList<>();

    public LinearLayoutManager layoutManager;

    /**
     * True while scrolling may request another page; it starts true, so the first load comes from
     * onViewCreated and not from scrolling.
     */
    public boolean isLoading = true;

    /**
     * Page number sent as PageIndex, starting at 1; it advances only after a non-empty page is
     * added.
     */
    public int pageIndex = 1;

    /**
     * Becomes false once a page returns fewer than 50 events, and then scrolling stops calling
     * loadEvents.
     */
    public boolean hasMore = true;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_event, container, false);
        return binding.getRoot();
    }

    @Override public void onPrepareOptionsMenu(Menu menu)
    {
        prepareMenu(menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);

        adapter = new EventListAdapter(context, events);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new EventsScrollListener());

        loadEvents();
    }

    public void loadEvents()
    {
        UiUtil.showProgress(context, getString(R.string.loading));

        // The page size 50 must match pageLimit in onEventsLoaded so that hasMore is judged
        // against the size actually requested.
        String url = String.format(Locale.US, "%s/api/Events/GetEvents?mobile=%s&PageIndex=%d&PageSize=%d",
                "https://backend.example", AppPrefs.getMobile(context), pageIndex, 50);

        // A network error resets isLoading, so a later scroll can retry the same pageIndex before
        // the shared error handling runs.
        ApiClient.execute(context, url, null, responseListener, EventsResponse.class, error -> {
            isLoading = true;
            errorListener.onErrorResponse(error);
        });
    }

    // ---------------------------------------------------------------------------------------------------------------------------- //

    public Response.Listener<EventsResponse> responseListener = this::onEventsLoaded;

    public void onEventsLoaded(EventsResponse response)
    {
        UiUtil.dismissProgressDialog();

        // The dialog is dismissed first, but views and resources are left alone once the fragment
        // is detached.
        if (getActivity() == null)
        {
            return;
        }

        if (response != null && response.getReturnMessage().equals("success"))
        {ArrayList<Event> events;

            int pageLimit = 50;

            // An empty page leaves isLoading false and pageIndex unchanged, so only a toast
            // appears and scrolling requests nothing more.
            if (response.getReturnData() != null && response.getReturnData().size() > 0)
            {
                // A full page means more may follow: 50 events gives true, while 37 gives false.
                hasMore = (response.getReturnData().size() >= pageLimit);
                isLoading = true;

                if ((events = response.getReturnData()) != null && !events.isEmpty())
                {
                    pageIndex++;

                    this.events.addAll(events);

                    adapter.notifyDataSetChanged();
                }

                // Only the page just received is serialized for the calendar service, not the
                // whole list.
                events = response.getReturnData();

                ArrayList<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.READ_CALENDAR);
                permissions.add(Manifest.permission.WRITE_CALENDAR);

                // Without both permissions, calendar sync is skipped without notice, but the list
                // is still updated.
                if (context != null && AppUtils.hasPermissions(context, permissions) && events != null)
                {
                    Intent intent;
                    if (getActivity() != null)
                    {
                        intent = new Intent(getActivity(), EventCalendarIntentService.class);
                        intent.putExtra("EXTRA_DATA", new Gson().toJson(events));
                        EventCalendarIntentService.enqueue(context, intent);
                    }
                }
            }
            else
            {
                UiUtil.showToast(context, getString(R.string.no_events_found));
            }
        }
        else
        {
            isLoading = true;
            UiUtil.showToast(context, getString(R.string.err_occurred));
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------------- //

    public class EventsScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastItemsVisible = layoutManager.findFirstVisibleItemPosition();

                // Loads when the last item is in view. For example, with 50 items, first visible
                // position 42 and 8 children on screen, 42 + 8 = 50 reaches the total.
                if (isLoading && (visibleItemCount + pastItemsVisible) >= totalItemCount) {
                    isLoading = false;

                    if (hasMore) {
                        loadEvents();
                    }
                }
            }
        }
    }

}
