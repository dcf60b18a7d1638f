/*
 * Filters the roster as the user types: after each change it sets the RosterFragment adapter's
 * members to either the fragment's full list or a new list of matching members, then refreshes the
 * view.
 */
package app.ui.fragments;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import quadelin.konnect.network.models.roster.Member;

import app.list.adapters.RosterListAdapter;
import app.ui.util.AppUtils;

import java.util.ArrayList;

public class SearchTextWatcher implements TextWatcher
{
    public final RosterFragment fragment;

    public SearchTextWatcher(RosterFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s)
    {
        // Text typed before the adapter exists changes nothing.
        if (fragment.adapter != null)
        {
            String query = s.toString();

            if (TextUtils.isEmpty(query))
            {
                RosterListAdapter adapter = fragment.adapter;
                // An empty query points the adapter back at the fragment's own list, so pages
                // loaded later show up again.
                adapter.members = fragment.members;
                adapter.notifyDataSetChanged();
            }
            else
            {
                // keep the members whose text contains the query, ignoring case
                ArrayList<Member> filtered = new ArrayList<>();
                for (Member member : fragment.members)
                {
                    // Matches anywhere in the formatted name: the query "ab" keeps "Slab" and
                    // "ABACUS".
                    if (AppUtils.formatMemberName(member).toString().toLowerCase().contains(query.toLowerCase()))
                    {
                        filtered.add(member);
                    }
                }

                RosterListAdapter adapter = fragment.adapter;
                adapter.members = filtered;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
