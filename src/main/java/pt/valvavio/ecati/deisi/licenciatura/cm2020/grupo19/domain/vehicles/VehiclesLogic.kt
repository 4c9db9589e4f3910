/*
 * Sends vehicle create, update and delete requests to the ListVehicles storage on the IO
 * dispatcher, and passes reads to an OnVehiclesChanged listener from coroutines on the Main
 * dispatcher. Each method starts its own coroutine and returns at once, so a write and a later
 * read are not ordered with one another.
 */
package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.domain.vehicles

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.entities.Vehicle
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.list.ListVehicles
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.listeners.OnVehiclesChanged

class VehiclesLogic {

    private val TAG = VehiclesLogic::class.java.simpleName
    private val storage = ListVehicles.getInstance()

    fun add(vehicle: Vehicle) {

        CoroutineScope(Dispatchers.IO).launch {
            storage.insert(vehicle)
        }
    }

    fun updateByUUID(uuid: String, vehicle: Vehicle) {

        CoroutineScope(Dispatchers.IO).launch {
            storage.update(uuid, vehicle)
        }
    }

    fun getAll(listener: OnVehiclesChanged) {

        CoroutineScope(Dispatchers.Main).launch {
            listener.onVehiclesChanged(storage.getAll())
        }
    }

    fun getByUUID(uuid: String, listener: OnVehiclesChanged) {

        CoroutineScope(Dispatchers.Main).launch {
            val vehicle = storage.getByUUID(uuid)

            // The single lookup is wrapped in a one-element list so it uses the same listener
            // callback as getAll.
            listener.onVehiclesChanged(listOf(vehicle))
        }
    }

    fun deleteByUUID(uuid: String) {

        CoroutineScope(Dispatchers.IO).launch {
            storage.deleteByUUID(uuid)
        }
    }
}
