/*
 * Binds a list of albums to RecyclerView rows, showing each album's name and passing row taps to a
 * listener. onCreateViewHolder inflates the row layout into an AlbumViewHolder. onBindViewHolder
 * then reads the album at that position, sets its name and attaches a click handler that reports
 * the album and position through the holder. The adapter keeps the list it was given rather than a
 * copy, and getItemCount reads that same list.
 */
package ui.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import quadelin.konnect.network.models.gallery.Album;

import app.callback.ItemClickListener;
import app.ui.util.UiUtil;

import java.util.ArrayList;

import rotary.dehradun.R;

public class AlbumAdapter extends RecyclerView.Adapter {
    public ArrayList<Album> albums;
    public Context context;
    public ItemClickListener listener;

    public AlbumAdapter(Context context, ArrayList<Album> albums, ItemClickListener listener) {
        this.listener = listener;
        this.context = context;
        this.albums = albums;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_gallery_list_item, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        AlbumViewHolder holder = (AlbumViewHolder) viewHolder;

        // Position stays within range because RecyclerView only asks for positions below
        // getItemCount, which is the size of this same list.
        Album data = albums.get(position);

        UiUtil.setTextOrHide(holder.nameView, data.getAlbumname());

        // The handler is replaced on every bind. A recycled row therefore reports the album and
        // position it currently shows, not those from an earlier bind.
        holder.itemView.setOnClickListener(view -> holder.notifyClick(listener, data, position, view));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
        }

        /**
         * Does nothing when no listener was supplied. The view reported is always the row's
         * itemView, not the view argument, and the action is always null.
         */
        public void notifyClick(ItemClickListener listener, Object selectedItem, int position, View view) {
            if (listener != null) {
                listener.onItemClick(selectedItem, position, itemView, null);
            }
        }
    }
}
