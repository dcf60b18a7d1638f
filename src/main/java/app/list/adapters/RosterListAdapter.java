/*
 * Lists roster members as rows with a photo, name, position, email, classification and mobile
 * number, and reports row taps. onCreateViewHolder inflates each row, and RosterViewHolder looks
 * up its views once. onBindViewHolder fills the text views and starts an image load with a grey
 * placeholder. It also sets a click handler that passes the member and its position through
 * notifyClick to the ItemClickListener given to the constructor. MemberChapterFragment supplies
 * itself as that listener.
 */
package app.list.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import quadelin.konnect.network.models.roster.Member;

import app.callback.ItemClickListener;
import app.ui.util.ImageRequest;
import app.ui.util.AppUtils;
import app.ui.util.UiUtil;

import java.util.ArrayList;

import rotary.dehradun.R;

public class RosterListAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<Member> members;
    public ItemClickListener listener;

    public RosterListAdapter(Context context, ArrayList<Member> members, ItemClickListener listener) {
        this.context = context;
        this.members = members;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The cast holds because onCreateViewHolder creates only RosterViewHolder instances.
        RosterViewHolder holder = (RosterViewHolder) viewHolder;

        Member member = members.get(position);

        UiUtil.setTextOrHide(holder.position, member.getPosition());
        UiUtil.setTextOrHide(holder.email, member.getEmailid());
        UiUtil.setTextOrHide(holder.classification, member.getClassification());
        UiUtil.setTextOrHide(holder.contact, member.getMobile1());
        // The name is composed by formatMemberName from the member as a whole.
        UiUtil.setTextOrHide(holder.name, AppUtils.formatMemberName(member));

        // A new request is built per bind and aimed at this row's ImageView, so a recycled row
        // gets the image of its current member.
        ImageRequest.Builder builder = new ImageRequest.Builder(context);
        builder.path = member.getImage();
        builder.useGreyPlaceholder = true;
        builder.target = holder.image;
        UiUtil.loadImage(builder.build());


        // Reset on every bind, so the handler always carries the member and the position captured
        // when this row was last bound.
        holder.itemView.setOnClickListener(view -> holder.notifyClick(listener, member, position, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.fragment_roster_list_item, viewGroup, false);

        return new RosterViewHolder(view);
    }

    public static class RosterViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        /**
         * The field named position is the TextView for the member's position, not the adapter
         * position.
         */
        public TextView name, position, email, classification, contact;

        public RosterViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivMember);
            name = itemView.findViewById(R.id.tvName);
            position = itemView.findViewById(R.id.tvPosition);
            email = itemView.findViewById(R.id.tvEmail);
            classification = itemView.findViewById(R.id.tvClassification);
            contact = itemView.findViewById(R.id.tvContact);
        }


        public void notifyClick(ItemClickListener listener, Object item, int position, View view) {
            if (listener != null) {
                // The anchor passed is the whole row (itemView), not the view argument, and the
                // action is null. The call is skipped when no listener was given.
                listener.onItemClick(item, position, itemView, null);
            }
        }
    }
}
