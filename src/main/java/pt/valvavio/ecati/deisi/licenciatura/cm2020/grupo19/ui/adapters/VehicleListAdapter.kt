/*
 * Binds vehicles into ItemListAdapter rows and turns a tapped row into a details request that
 * carries that vehicle's uuid.
 */
package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.adapters

import android.content.Context

import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.entities.Vehicle
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.listenersInt.OnShowVehicleDetails

/* Adapter da lista de veiculos: cada linha mostra matricula, marca e modelo */
class VehicleListAdapter(context: Context, layout: Int, vehicles: List<Vehicle>, private val onShowVehicleDetails: OnShowVehicleDetails)
    : ItemListAdapter<Vehicle>(context, layout, vehicles) {

    /**
     * The order fills the title, subtitle and detail views, so the plate is the row's title.
     */
    override fun lines(item: Vehicle) = listOf(item.licensePlate, item.brand, item.model)

    override fun onItemClick(position: Int) {
        onShowVehicleDetails.onShowVehicleDetails(items[position].uuid)
    }
}
