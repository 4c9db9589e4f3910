/*
 * Binds parks into ItemListAdapter rows and turns a tapped row into a details request that carries
 * that park's id.
 */
package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.adapters

import android.content.Context

import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.entities.Park
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.listeners.OnShowParkDetails

/* Adapter da lista de parques: cada linha mostra nome, tipo e disponibilidade */
class ParkListAdapter(context: Context, layout: Int, parks: List<Park>, private val onShowParkDetails: OnShowParkDetails)
    : ItemListAdapter<Park>(context, layout, parks) {

    /**
     * The order matters: it fills the title, subtitle and detail views.
     */
    override fun lines(item: Park) = listOf(item.name, item.type, item.availability)

    override fun onItemClick(position: Int) {
        // The position is resolved to the park's id here.
        onShowParkDetails.onShowParkDetails(items[position].id)
    }
}
