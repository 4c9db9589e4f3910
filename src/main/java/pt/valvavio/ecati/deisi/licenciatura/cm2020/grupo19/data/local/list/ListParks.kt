/*
 * Keeps one process-wide in-memory list of parks, seeded with three samples; callers get it
 * through getInstance and use suspend functions that switch to the IO dispatcher.
 */
package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.list

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.entities.Park

class ListParks private constructor() {

    private val storage : MutableList<Park> = mutableListOf()

    companion object {
        private var instance: ListParks? = null

        fun getInstance(): ListParks {
            // Locking the companion makes concurrent first calls create only one instance.
            synchronized(this) {
                if (instance == null) {
                    instance = ListParks()
                }
                return instance!!
            }
        }
    }

    init{
        val createAt = java.text.SimpleDateFormat("yyyy-MM-dd").parse("2020-05-03")
        storage.add(Park(1,"Parque 1",12.2,3.4, "Structure", 16, createAt))

        val createAt1 = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2020-05-01 10:50:30")
        storage.add(Park(2,"Parque 2",12.2,3.4, "Structure", 13, createAt1))

        // No date is given, so this park's lastUpdate is the time it was constructed.
        storage.add(Park(3,"Parque 3",12.2,3.4, "Surface", 12))
    }

    suspend fun insert(park: Park) {
        withContext(Dispatchers.IO) {
            storage.add(park)
        }
    }

    suspend fun getAll(): List<Park> {
        return withContext(Dispatchers.IO) {
            // Returns a copy, so later inserts do not change a list already handed out.
            return@withContext storage.toList()
        }
    }

    suspend fun getById(id: Int): Park {
        return withContext(Dispatchers.IO) {
            // Throws IndexOutOfBoundsException when no park has the id; with duplicate ids the
            // earliest added wins.
            return@withContext storage.filter { it.id == id }[0]
        }
    }

}
