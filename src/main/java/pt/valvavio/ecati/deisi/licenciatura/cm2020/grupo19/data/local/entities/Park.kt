/*
 * Models a parking lot, deriving a fixed availability label at construction from occupation
 * against capacity, and formats its fields as a pipe-separated line.
 */
package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.entities

import java.text.SimpleDateFormat
import java.util.Date

class Park(val id: Int, val name: String, val latitude: Double, val longitude: Double
           , val type: String, val capacity: Int, val lastUpdate: Date = Date()) {

    private val occupation = 12 // Simulated occupation value
    lateinit var availability: String
    val distance = (0..1000).random()  // Simulated distance

    /**
     * Runs after occupation is initialized, since property initializers and init blocks execute in
     * declaration order.
     */
    init{
        this.parkAvailability()
    }

    private fun parkAvailability(){
        // Integer division: capacity 12 gives 1 (Full), 13 gives 0 with ratio 0.92 (Potentially
        // Full), 16 gives ratio 0.75 (Empty); capacity 0 throws.
        val fullPark = this.occupation / this.capacity
        val occupationRatio = this.occupation / this.capacity.toDouble()

        when{
            fullPark == 1 -> this.availability = "Full"
            occupationRatio > 0.9 -> this.availability = "Potentially Full"
            else -> this.availability = "Empty"
        }
    }

    override fun toString(): String {
        val nPattern = "yyyy-MM-dd HH:mm:ss"

        val sdf = SimpleDateFormat(nPattern)
        val dateFormated = sdf.format(this.lastUpdate)

        return "$name | $latitude | $longitude | $type | $capacity | $occupation | $dateFormated"
    }
}
