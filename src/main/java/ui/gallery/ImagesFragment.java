/*
 * Lists the pictures of one album, fetched from the gallery API by album id, and opens a full
 * image screen when a picture is tapped. onCreate takes the album id from the fragment arguments.
 * onViewCreated then attaches an empty adapter, shows a loading indicator and requests that
 * album's pictures. The reply reaches onPicturesLoaded through responseListener, which closes the
 * indicator, checks the reply and swaps in a new adapter holding the returned pictures.
 * onItemClick starts ImageActivity with the tapped picture's URL.
 */
package ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import app.ui.util.ItemAction;
import app.ui.util.UiUtil;
import layout.binding.MediaBaseBinding;

import quadelin.konnect.network.models.gallery.Pic;
import quadelin.konnect.network.models.gallery.PicResponse;
import quadelin.konnect.ui.gallery.ImageActivity;

import java.util.ArrayList;
import java.util.Locale;

import rotary.dehradun.R;

public class ImagesFragment extends BaseFragment implements ItemClickListener {

    public MediaBaseBinding binding;
    public Context context;

    public ImageAdapter adapter;

    public ArrayList<Pic> pictures = new ArrayList<>();

    public String albumId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // If there are no arguments or no "EXTRA_ID" key, albumId stays null. String.format
            // then writes the text "null" into the query.
            albumId = bundle.getString("EXTRA_ID");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gallery_image, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);

        // The list gets an adapter, backed by the still-empty pictures field, before the reply
        // arrives. It stays in place when the reply has no pictures.
        adapter = new ImageAdapter(context, pictures, this);
        recyclerView.setAdapter(adapter);

        // The indicator is closed in onPicturesLoaded.
        UiUtil.showProgress(context, getString(R.string.loading));

        ApiClient.execute(context, String.format(Locale.US, "%s/api/Gallery/GetPictures?albumId=%s", "https://backend.example",
                        albumId), null,
                responseListener, PicResponse.class, errorListener);
    }

    @Override
    public <E> void onItemClick(E item, int position, View view, ItemAction itemAction) {
        // The item is the Pic that ImageAdapter passed to notifyClick, and its URL is handed on as
        // the only extra.
        Intent intent = new Intent(getActivity(), ImageActivity.class)
                .putExtra("EXTRA_IMAGE_URL", ((Pic) item).getPictureurl());
        startActivity(intent);
    }

    /**
     * Created at construction time, so it exists before onViewCreated hands it to the request.
     */
    public Response.Listener<PicResponse> responseListener = this::onPicturesLoaded;

    public void onPicturesLoaded(PicResponse response) {
        // Closed before the lifecycle check so the indicator never outlives a detached fragment.
        UiUtil.dismissProgressDialog();
        if (getActivity() != null) {
            // Anything but a non-null response whose message is exactly "success" shows the
            // generic error toast and keeps the current list.
            if (response == null || !response.getReturnMessage().equals("success")) {
                UiUtil.showToast(context, getString(R.string.err_occurred));
                return;
            }

            if (response.getReturnData() != null && response.getReturnData().size() > 0) {
                // The returned list replaces the field, and the empty adapter from onViewCreated
                // is discarded in favour of a new one.
                pictures = response.getReturnData();
                adapter = new ImageAdapter(context, pictures, this);
                binding.recyclerView.setAdapter(adapter);
            } else {
                UiUtil.showToast(context, getString(R.string.no_pictures_found));
            }
        }
    }
}
