/*
 * Binds a list of pictures to RecyclerView rows, each loading its image from the picture URL and
 * passing taps to a listener. onCreateViewHolder inflates the image row into an ImageViewHolder,
 * which looks up its title and image views once. onBindViewHolder reads the picture at that
 * position and hides the title view. It then describes the image load with an ImageRequest built
 * for the row's image view, hands that to UiUtil.loadImage, and attaches a click handler that
 * reports the picture and position.
 */
package ui.gallery;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import quadelin.konnect.network.models.gallery.Pic;

import app.callback.ItemClickListener;
import app.ui.util.ImageRequest;
import app.ui.util.UiUtil;

import java.util.ArrayList;

import rotary.dehradun.R;

public class ImageAdapter extends RecyclerView.Adapter {
    public ArrayList<Pic> pictures;
    public Context context;
    public ItemClickListener listener;

    public ImageAdapter(Context context, ArrayList<Pic> pictures, ItemClickListener listener) {
        this.listener = listener;
        this.context = context;
        this.pictures = pictures;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_gallery_image_list_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;

        Pic data = pictures.get(position);

        // Pictures carry no title, so the title view stays hidden
        TextView titleView = holder.titleView;
        if (TextUtils.isEmpty(null)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(null);
        }
        // A new request is built on every bind because rows are reused. The same ImageView is
        // pointed at whichever picture the row now shows.
        ImageRequest.Builder builder = new ImageRequest.Builder(context);
        builder.path = data.getPictureurl();
        // A grey placeholder is requested for the image view while the picture loads.
        builder.useGreyPlaceholder = true;
        builder.target = holder.imageView;

        // The builder's fields must all be set before build(), since the request is created from
        // them at that point.
        UiUtil.loadImage(builder.build());

        // Replaced on each bind, so a recycled row reports its current picture and position.
        holder.itemView.setOnClickListener(view -> holder.notifyClick(listener, data, position, view));
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            imageView = itemView.findViewById(R.id.ivGallery);
        }

        /**
         * Does nothing without a listener. It always reports the row's itemView and a null action,
         * whatever view was clicked.
         */
        public void notifyClick(ItemClickListener listener, Object selectedItem, int position, View view) {
            if (listener != null) {
                listener.onItemClick(selectedItem, position, itemView, null);
            }
        }
    }
}
