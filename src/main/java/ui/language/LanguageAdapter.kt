/*
 * Binds each row's flag, name and radio button from its item. A tap rewrites isSelected across the
 * whole list and redraws every row, so only the tapped row shows checked. selectedItem reads the
 * result back for the done button.
 */
package ui.language

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.video.downloader.allvideodownloader.manager.R

/**
 * The language list; a tap makes that language the only selected one.
 */
class LanguageAdapter(
    val context: Context,
    val items: ArrayList<LanguageItem>,
    val host: LanguageHost
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flag: ImageView = view.findViewById(R.id.iv_flag)
        val name: TextView = view.findViewById(R.id.tv_language)
        val check: RadioButton = view.findViewById(R.id.rb_language)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = items[position]
        holder.flag.setImageResource(item.flagRes)
        holder.name.text = item.name
        holder.check.isChecked = item.isSelected
        holder.itemView.setOnClickListener {
            // Compares by identity, not equality, so two items with the same name and code can't
            // both end up selected.
            items.forEach { it.isSelected = it === item }
            // The whole list is rebound because the previously checked row may be anywhere, and
            // its RadioButton isn't in a group that would clear it.
            notifyDataSetChanged()
        }
    }

    /** The language the user picked, or null when none is selected. */
    fun selectedItem(): LanguageItem? = items.firstOrNull { it.isSelected }
}
