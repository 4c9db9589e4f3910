/*
 * Keeps an in-memory list of vehicles, seeded with three entries, behind one shared instance
 * returned by getInstance. Each suspend method switches to the IO dispatcher and locks the list,
 * so reads and writes from concurrent coroutines never interleave.
 */
package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.list

import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.entities.Vehicle

class ListVehicles private constructor(){
    private val TAG = ListVehicles::class.java.simpleName

    // Callers reach it from several IO threads at once, so every use holds its lock.
    private val storage = mutableListOf<Vehicle>(
            Vehicle("10-DF-33",
                    "Tesla",
                    "Model S",
                    Date(2019 - 1900, 3, 1)
                    ),
            Vehicle("50-PE-44",
                    "BMW",
                    "Z3",
                    Date(2015 - 1900, 8, 4)
                    ),
            Vehicle("42-OO-69",
                    "Honda",
                    "Civic",
                    Date(2002 - 1900, 5, 10)
                    )
    )

    suspend fun insert(vehicle: Vehicle){
        withContext(Dispatchers.IO){
            synchronized(storage) { storage.add(vehicle) }
        }
    }

    /**
     * Calls update with the given data on every stored entry whose uuid matches; with no match
     * nothing changes.
     */
    suspend fun update(uuid: String, vehicle: Vehicle){
        withContext(Dispatchers.IO){
            synchronized(storage) {
                for (car in storage){
                    if(car.uuid == uuid){
                        car.update(vehicle)
                    }
                }
            }
        }
    }

    suspend fun getAll(): List<Vehicle> {
        return withContext(Dispatchers.IO){
            // toList copies the list, so callers can iterate it after the lock is released.
            synchronized(storage) { storage.toList() }
        }
    }

    /**
     * Returns the first match; with no match, indexing the empty filtered list throws
     * IndexOutOfBoundsException.
     */
    suspend fun getByUUID(uuid: String): Vehicle {
        return withContext(Dispatchers.IO){
            synchronized(storage) { storage.filter { vehicle -> vehicle.uuid == uuid } }[0]
        }
    }

    suspend fun deleteByUUID(uuid: String){
        withContext(Dispatchers.IO){
            // Removes every entry with that uuid; an unknown uuid leaves the list unchanged.
            synchronized(storage) { storage.removeAll { vehicle -> vehicle.uuid == uuid } }
        }
    }

    companion object{
        private  var instance: ListVehicles? = null

        fun getInstance(): ListVehicles{
            // Locking on the companion makes concurrent first calls create only one instance.
            synchronized(this){
                if(instance == null){
                    instance = ListVehicles()
                }
                return instance!!
            }
        }
    }
}
