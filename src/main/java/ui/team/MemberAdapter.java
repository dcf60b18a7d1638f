/*
 * Binds board members to grid cells, each showing a photo, full name, title and position.
 * onCreateViewHolder inflates the member cell into a MemberViewHolder, which looks up its four
 * views once. onBindViewHolder fills them from the member at that position, loading the photo
 * through an ImageRequest with a grey placeholder and setting the three texts through
 * UiUtil.setTextOrHide. Cells carry no click handling. Both fields are final, so the adapter keeps
 * the list it was built with for its whole life.
 */
package ui.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import quadelin.konnect.network.models.roster.Member;

import app.ui.util.AppUtils;
import app.ui.util.ImageRequest;
import app.ui.util.UiUtil;

import java.util.ArrayList;

import rotary.dehradun.R;

public class MemberAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<Member> members;

    public MemberAdapter(@NonNull Context context, @NonNull ArrayList<Member> members) {
        this.context = context;
        this.members = members;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_team_list_item, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MemberViewHolder viewHolder = (MemberViewHolder) holder;
        Member member = members.get(position);

        // A fresh request per bind, because a reused cell must switch its photo view to the
        // current member's image.
        ImageRequest.Builder builder = new ImageRequest.Builder(context);
        builder.path = member.getImage();
        builder.useGreyPlaceholder = true;
        builder.target = viewHolder.photoView;
        UiUtil.loadImage(builder.build());
        String firstName = member.getFirstname();
        String lastname = member.getLastname();
        // The names are joined with one space and trimmed, so a missing part leaves no stray
        // space. For example, first name "A" and an empty last name give "A " and then "A".
        UiUtil.setTextOrHide(viewHolder.nameView, (AppUtils.emptyIfNull(firstName) + " " + AppUtils.emptyIfNull(lastname)).trim());
        UiUtil.setTextOrHide(viewHolder.titleView, member.getTitle());
        UiUtil.setTextOrHide(viewHolder.positionView, member.getPosition());
    }

    @Override
    public int getItemCount() {
        // Reads the same list that onBindViewHolder indexes, so positions stay in range.
        return members.size();
    }

    public static class MemberViewHolder extends RecyclerView.ViewHolder {

        public final ImageView photoView;
        public final TextView nameView;
        public final TextView titleView;
        public final TextView positionView;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);

            // The views are found once per holder and reused across binds, which is why the fields
            // can be final.
            photoView = itemView.findViewById(R.id.iv_member);
            nameView = itemView.findViewById(R.id.tv_name);
            titleView = itemView.findViewById(R.id.tv_title);
            positionView = itemView.findViewById(R.id.tv_position);
        }
    }
}
