package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.viewmodels

import androidx.lifecycle.ViewModel
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.entities.Vehicle
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.domain.vehicles.VehiclesLogic
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.listeners.OnVehiclesChanged

/* ViewModel para a parte dos Veiculos */
class VehiclesViewModel: ViewModel(), OnVehiclesChanged{

    private val TAG = VehiclesViewModel::class.java.simpleName

    /**
     * Only one listener at a time; registering replaces the previous one. Results are still kept
     * in vehicles while none is set.
     */
    private var listener: OnVehiclesChanged? = null

    private val vehiclesLogic = VehiclesLogic()

    var vehicles: List<Vehicle> =  emptyList()

    private fun notifyOnVehiclesChanged() {
        listener?.onVehiclesChanged(vehicles)
    }

    /* Registo do Listener do OnVehiclesChanged */
    fun registerListener(listener: OnVehiclesChanged) {
        this.listener = listener
    }
    /* Remoção do registo do Listener do OnVehiclesChanged */
    fun unregisterListener() {
        this.listener = null
    }

    /* função que chama o método do "vehiclesLogic", para obter todos os veiculos inseridos na database */
    fun getAll() {
        // Passes itself as the callback; results land in onVehiclesChanged, which stores them and
        // then forwards them.
        vehiclesLogic.getAll(this)
    }

    /* função que chama o método do "vehiclesLogic", para obter um veiculo através do seu "uuid" inserido na database */
    fun getByUUID(uuid: String){
        vehiclesLogic.getByUUID(uuid, this)
    }

    /* função que chama o método do "vehiclesLogic", para apagar  um veiculo através do seu "uuid" da database */
    fun onClickDelete(uuid:String) {
        // No callback is passed here or in onAdd and onUpdateUUID, so these calls do not update
        // vehicles or the listener.
        vehiclesLogic.deleteByUUID(uuid)
    }

    /* função que chama o método do "vehiclesLogic", para adicionar  um veiculo do utilizador na base de dados */
    fun onAdd(vehicle: Vehicle) {
        vehiclesLogic.add(vehicle)
    }
    /* função que chama o método do "vehiclesLogic", para atualizar um veiculo com o "uuid" que é atribuido apos
     a sua criação */
    fun onUpdateUUID(uuid: String, vehicle: Vehicle) {
        vehiclesLogic.updateByUUID(uuid, vehicle)
    }

    override fun onVehiclesChanged(vehicles: List<Vehicle>) {
        this.vehicles = vehicles
        notifyOnVehiclesChanged()
    }


}
