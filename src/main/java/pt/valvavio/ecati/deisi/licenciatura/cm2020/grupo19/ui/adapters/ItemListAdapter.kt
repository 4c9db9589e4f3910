package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.R
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.listeners.OnItemClick

/**
 * Shows each item as a row of a title and two lines; a tap on a row calls onItemClick with its
 * position.
 */
abstract class ItemListAdapter<T>(private val context: Context, private val layout: Int, protected val items: List<T>)
    : RecyclerView.Adapter<ItemListAdapter.ViewHolder>(), OnItemClick {

    class ViewHolder(view: View, onItemClick: OnItemClick) : RecyclerView.ViewHolder(view) {
        val texts = listOf(R.id.text_title, R.id.text_subtitle, R.id.text_detail).map { view.findViewById<TextView>(it) }

        init {
            view.setOnClickListener { onItemClick.onItemClick(adapterPosition) }
        }
    }

    /** The title and the two lines that the row of item shows. */
    abstract fun lines(item: T): List<String>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false), this)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.texts.zip(lines(items[position])).forEach { (text, line) -> text.text = line }
    }

    override fun getItemCount() = items.size
}
