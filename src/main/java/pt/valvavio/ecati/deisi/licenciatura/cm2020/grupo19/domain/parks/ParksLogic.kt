/*
 * Fetches parks from the ListParks storage and passes the results to an OnParksChanged listener.
 * Each call launches its own coroutine and returns nothing directly; results arrive only through
 * onParksChanged.
 */
package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.domain.parks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.entities.Park
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.list.ListParks
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.listeners.OnParksChanged

class ParksLogic {

    private val storage: ListParks = ListParks.getInstance()

    fun getAll(listener: OnParksChanged) {
        CoroutineScope(Dispatchers.Main).launch {
            val list = storage.getAll()
            listener.onParksChanged(list)
        }
    }

    fun getById(id: Int, listener: OnParksChanged) {
        CoroutineScope(Dispatchers.Main).launch {
            val park = storage.getById(id)
            // Wraps the single park in a one-element list so lookups use the same listener
            // callback as whole lists.
            listener.onParksChanged(listOf(park))
        }
    }

    fun sortParks(comparator: Comparator<Park>, listener: OnParksChanged) {
        // Uses Dispatchers.Default, unlike the other methods, so onParksChanged runs off the main
        // thread here.
        CoroutineScope(Dispatchers.Default).launch {
            val list = storage.getAll()
            val sortlist = list.sortedWith(comparator)
            listener.onParksChanged(sortlist)
        }
    }

    fun filterBy(filters: Map<String, String>, listener: OnParksChanged) {
        CoroutineScope(Dispatchers.Main).launch {
            // A filter is skipped when its key is absent. Type and Availability must match
            // exactly, while Name matches any substring regardless of case, so {"Name": "cent"}
            // keeps "Central". An empty map keeps every park.
            val list = storage.getAll()
                    .filter { !filters.containsKey("Type") || filters["Type"] == it.type }
                    .filter { !filters.containsKey("Availability") || filters["Availability"] == it.availability }
                    .filter { !filters.containsKey("Name") || it.name.toLowerCase().contains(filters["Name"]?.toLowerCase() ?: "") }
            listener.onParksChanged(list)
        }
    }

}
