package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.viewmodels

import androidx.lifecycle.ViewModel
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.entities.Park
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.domain.parks.ParksLogic
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.listeners.OnParksChanged

/* ViewModel para a parte do Parks */
class ParksViewModel : ViewModel(), OnParksChanged {

    /**
     * Only one listener at a time; registering replaces the previous one. Results are still kept
     * in parks while none is set.
     */
    private var listener: OnParksChanged? = null

    private val parkLogic = ParksLogic()

    var parks: List<Park> = emptyList()

    /**
     * Active filters by key: Type, Availability and Name. Each change sends the whole map, so
     * filterBy always receives every active filter together.
     */
    var filters: MutableMap<String, String> = mutableMapOf()

    private fun notifyOnParksChanged() {
        listener?.onParksChanged(parks)
    }

    /* Registo do Listener do OnParksChanged */
    fun registerListener(listener: OnParksChanged) {
        this.listener = listener
    }

    /* Remoção do registo do Listener do OnParksChanged */
    fun unregisterListener() {
        this.listener = null
    }

    /* função que chama o método do "parksLogic", para obter todas os parques inseridos na database */
    fun getAll() {
        // The view model passes itself as the callback, so results arrive in onParksChanged.
        parkLogic.getAll(this)
    }

    /* função que chama o método do "parksLogic", para obter um parque através do seu "id" inserido na database */
    fun getById(id: Int) {
        parkLogic.getById(id, this)
    }

    /* função que chama o método do "parksLogic", para filtrar todos os parques através do seu "type" */
    fun filterByType(type: String){
        filters["Type"] = type
        parkLogic.filterBy(filters, this)
    }

    /* função que chama o método do "parksLogic", para remover filtragem anterior */
    fun removeFilterByType(){
        // Removing a key re-runs filterBy with the filters that remain; if none remain, the map is
        // empty.
        filters.remove("Type")
        parkLogic.filterBy(filters, this)
    }

    fun filterByAvailability(availability: String){
        filters["Availability"] = availability
        parkLogic.filterBy(filters, this)
    }
    fun removeFilterByAvailability(){
        filters.remove("Availability")
        parkLogic.filterBy(filters, this)
    }
    fun filterByName(name: String){
        filters["Name"] = name
        this.parkLogic.filterBy(filters, this)
    }

    /* função que chama o método do "parksLogic", para ordenar todos os parques através do seu "nome" */
    fun sortByName(){
        parkLogic.sortParks(compareBy<Park> {it.name},this)
        notifyOnParksChanged()
    }

    /* Implementação da interface OnParksChanged */
    override fun onParksChanged(parks: List<Park>) {
        // Stored before notifying, so the listener and later readers of parks see the same list.
        this.parks = parks
        notifyOnParksChanged()
    }
}
