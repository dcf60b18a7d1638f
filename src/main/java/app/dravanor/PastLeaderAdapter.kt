/*
 * Shows each PastLeader as a list row with a bold-labelled year, president and secretary. The
 * RecyclerView calls onCreateViewHolder to inflate a row and find its three TextViews once, then
 * calls onBindViewHolder to fill that row for a position below getItemCount.
 */
package app.dravanor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.UiUtil
import quadelin.konnect.network.models.PastLeader
import rotary.dehradun.R

class PastLeaderAdapter(private val context: Context, private val pastLeaders: ArrayList<PastLeader>) :
    RecyclerView.Adapter<PastLeaderAdapter.ViewHolder>() {

    /**
     * Looks up the views once per inflated row, so rebinding a recycled row skips findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val yearText: TextView = itemView.findViewById(R.id.tvYear)
        val presidentText: TextView = itemView.findViewById(R.id.tvPresident)
        val secretaryText: TextView = itemView.findViewById(R.id.tvSecretary)
    }

    override fun getItemCount(): Int {
        return pastLeaders.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = pastLeaders[position]
        // Any of these values may be null, and each is passed to setBoldPrefixText unchanged.
        val yearString: String? = item.Years
        val presidentString: String? = item.PRESIDENT
        val secretaryString: String? = item.SECRETORY

        UiUtil.setBoldPrefixText("Year :", yearString, holder.yearText)
        UiUtil.setBoldPrefixText("President :", presidentString, holder.presidentText)
        UiUtil.setBoldPrefixText("Secretary :", secretaryString, holder.secretaryText)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false applies the row's layout params and leaves
        // attaching to the RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_past_leaders_list_item, parent, false)
        return ViewHolder(view)
    }

}
