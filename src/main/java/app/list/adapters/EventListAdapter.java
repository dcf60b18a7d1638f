/*
 * Shows events as rows with a title and labelled date, time and venue lines, with no click
 * handling. onCreateViewHolder inflates each row, and EventViewHolder looks up its four text views
 * once. onBindViewHolder reads the event at the given position and fills those views. The context
 * and the list are final and set only in the constructor.
 */
package app.list.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import quadelin.konnect.network.models.event.Event;

import app.ui.util.UiUtil;

import java.util.ArrayList;

import rotary.dehradun.R;

public class EventListAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<Event> events;

    public EventListAdapter(Context context, ArrayList<Event> events) {
        this.context = context;
        this.events = events;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates only EventViewHolder instances.
        EventViewHolder holder = (EventViewHolder) viewHolder;

        Event event = events.get(position);

        // Each detail line gets a literal label such as "Date :" passed ahead of its value. The
        // title below uses setTextOrHide instead, with no label.
        UiUtil.setBoldPrefixText("Date :", event.getDate(), holder.date);
        UiUtil.setBoldPrefixText("Time :", event.getTime(), holder.time);
        UiUtil.setBoldPrefixText("Venue :", event.getVenue(), holder.address);
        UiUtil.setTextOrHide(holder.title, event.getEventtitle());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_event_list_item, viewGroup, false);

        return new EventViewHolder(itemView);
    }

    public static class EventViewHolder extends RecyclerView.ViewHolder {
        public TextView title, date, time, address;

        public EventViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            date = itemView.findViewById(R.id.tvDate);
            time = itemView.findViewById(R.id.tvTime);
            // The venue value from onBindViewHolder is written into this view.
            address = itemView.findViewById(R.id.tv_address);
        }
    }
}
