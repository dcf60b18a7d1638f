/*
 * Binds bulletins to rows that show a name and a date, and forwards row taps to an
 * ItemClickListener. onCreateViewHolder inflates a row, and BulletinViewHolder looks up its two
 * text views once. onBindViewHolder fills those views and sets a click handler that passes the
 * bulletin and its position through notifyClick. The adapter reads the list it was given directly,
 * so the item count follows that list.
 */
package app.bulletin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import quadelin.konnect.network.models.Bulletin;

import app.callback.ItemClickListener;
import app.ui.util.UiUtil;

import java.util.ArrayList;

import rotary.dehradun.R;

public class BulletinListAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<Bulletin> bulletins;
    public ItemClickListener listener;

    public BulletinListAdapter(Context context, ArrayList<Bulletin> bulletins, ItemClickListener listener) {
        this.context = context;
        this.bulletins = bulletins;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return bulletins.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The cast holds because onCreateViewHolder creates only BulletinViewHolder instances.
        BulletinViewHolder holder = (BulletinViewHolder) viewHolder;

        Bulletin bulletin = bulletins.get(position);

        UiUtil.setTextOrHide(holder.name, bulletin.getBulletinname());
        UiUtil.setTextOrHide(holder.date, bulletin.getBulletindate());

        // Reset on every bind, so a recycled row reports the bulletin it currently shows. The
        // position is the one captured at bind time.
        holder.itemView.setOnClickListener(view -> holder.notifyClick(listener, bulletin, position, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.fragment_bulletin_list_item, viewGroup, false);

        return new BulletinViewHolder(view);
    }

    public static class BulletinViewHolder extends RecyclerView.ViewHolder {

        public TextView name, date;

        public BulletinViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_bulletin_name);
            date = itemView.findViewById(R.id.tv_bulletin_date);
        }


        public void notifyClick(ItemClickListener listener, Object item, int position, View view) {
            if (listener != null) {
                // The anchor passed is the whole row (itemView), not the view argument, and the
                // action is always null. Nothing happens when no listener was given.
                listener.onItemClick(item, position, itemView, null);
            }
        }
    }
}
