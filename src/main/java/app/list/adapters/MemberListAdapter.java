/*
 * Lists members as rows with a photo, name, club, classification, mobile number and distance, with
 * no click handling. MemberViewHolder looks up the row's views once when the row is inflated.
 * onBindViewHolder fills the text views from the member at that position, with the name built by
 * AppUtils.formatMemberName. It then builds an ImageRequest for the member's image, with a grey
 * placeholder and the row's ImageView as target, and hands it to UiUtil.loadImage.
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

import app.ui.util.ImageRequest;
import app.ui.util.AppUtils;
import app.ui.util.UiUtil;

import java.util.ArrayList;

import rotary.dehradun.R;

public class MemberListAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<Member> members;

    public MemberListAdapter(Context context, ArrayList<Member> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates only MemberViewHolder instances.
        MemberViewHolder holder = (MemberViewHolder) viewHolder;

        Member member = members.get(position);

        UiUtil.setTextOrHide(holder.homeClub, member.getClubname());
        UiUtil.setTextOrHide(holder.classification, member.getClassification());
        UiUtil.setTextOrHide(holder.contact, member.getMobile1());
        // The name comes from formatMemberName applied to the whole member, rather than from a
        // single getter.
        UiUtil.setTextOrHide(holder.name, AppUtils.formatMemberName(member));
        UiUtil.setTextOrHide(holder.distance, member.getDistance());

        // A fresh request is built on every bind and aimed at this row's ImageView. A recycled row
        // therefore loads the image of the member it now shows.
        ImageRequest.Builder builder = new ImageRequest.Builder(context);
        builder.path = member.getImage();
        builder.useGreyPlaceholder = true;
        builder.target = holder.image;
        UiUtil.loadImage(builder.build());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_konnect_list_item, viewGroup, false);
        return new MemberViewHolder(view);
    }

    public static class MemberViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView name, homeClub, classification, contact, distance;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.ivMember);
            name = itemView.findViewById(R.id.tvName);
            homeClub = itemView.findViewById(R.id.tvHomeClub);
            classification = itemView.findViewById(R.id.tvClassification);
            contact = itemView.findViewById(R.id.tvContact);
            // Receives the distance string exactly as the member returns it; no formatting is done
            // here.
            distance = itemView.findViewById(R.id.tvDistance);
        }
    }
}
