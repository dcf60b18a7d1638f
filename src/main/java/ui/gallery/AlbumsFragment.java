/*
 * Shows a vertical list of photo albums from the gallery API and opens an album's pictures when
 * one is tapped. onViewCreated sets up the list, shows a loading indicator and requests the
 * gallery for the stored mobile number. The reply reaches onGalleryLoaded through
 * responseListener, which closes the indicator and checks the reply. Only when albums come back
 * does it build an AlbumAdapter with this fragment as the click listener. onItemClick then starts
 * GalleryImageActivity with the album's id and name.
 */
package ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.android.volley.Response;

import app.core.base.BaseFragment;
import app.callback.ItemClickListener;
import app.core.network.ApiClient;
import app.ui.util.AppPrefs;
import app.ui.util.ItemAction;
import app.ui.util.UiUtil;
import layout.binding.FeedBaseBinding;

import quadelin.konnect.network.models.gallery.Album;
import quadelin.konnect.network.models.gallery.GalleryResponse;
import quadelin.konnect.ui.gallery.GalleryImageActivity;

import java.util.ArrayList;
import java.util.Locale;

import rotary.dehradun.R;

public class AlbumsFragment extends BaseFragment implements ItemClickListener {

    public FeedBaseBinding binding;
    public Context context;

    public AlbumAdapter adapter;

    public ArrayList<Album> albums = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this flag the fragment's options menu callbacks, including onPrepareOptionsMenu
        // below, are not invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gallery, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        prepareMenu(menu);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Kept in a field because the reply callback and the adapter use it later.
        context = getActivity();
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Tells RecyclerView that its own size does not change when items change, so it can skip a
        // full layout pass on updates.
        recyclerView.setHasFixedSize(true);

        // The indicator stays up until onGalleryLoaded dismisses it.
        UiUtil.showProgress(context, getString(R.string.loading));

        // Success is delivered to responseListener as a parsed GalleryResponse, and failures go to
        // errorListener.
        ApiClient.execute(context, String.format(Locale.US, "%s/api/Gallery/GetGallery?mobile=%s", "https://backend.example",
                        AppPrefs.getMobile(context)), null,
                responseListener, GalleryResponse.class, errorListener);
    }

    @Override
    public <E> void onItemClick(E item, int position, View view, ItemAction itemAction) {
        // A null item is ignored. Otherwise it is the Album that AlbumAdapter passed on, so the
        // cast holds. "EXTRA_ID" is the same key that ImagesFragment reads from its arguments.
        if (item != null) {
            Intent intent = new Intent(getActivity(), GalleryImageActivity.class)
                    .putExtra("EXTRA_ID", ((Album) item).getAlbumId())
                    .putExtra("EXTRA_NAME", ((Album) item).getAlbumname());
            startActivity(intent);
        }
    }

    /**
     * Field initializers run when the fragment is constructed, so this listener exists before
     * onViewCreated passes it to the request.
     */
    public Response.Listener<GalleryResponse> responseListener = this::onGalleryLoaded;

    public void onGalleryLoaded(GalleryResponse response) {
        // The indicator is dismissed before the lifecycle check, so it closes even if the fragment
        // has already left its activity.
        UiUtil.dismissProgressDialog();
        // A null activity means the fragment is detached, so no toast or view work is attempted.
        if (getActivity() != null) {
            // Only an exact, case-sensitive "success" counts. A null response or any other message
            // shows the generic error toast.
            if (response == null || !response.getReturnMessage().equals("success")) {
                UiUtil.showToast(context, getString(R.string.err_occurred));
                return;
            }

            if (response.getReturnData() != null && response.getReturnData().size() > 0) {
                // The field is replaced by the returned list, and a fresh adapter is attached
                // rather than the old one being updated.
                albums = response.getReturnData();
                adapter = new AlbumAdapter(context, albums, this);
                binding.recyclerView.setAdapter(adapter);
            } else {
                UiUtil.showToast(context, getString(R.string.no_albums_found));
            }
        }
    }
}
