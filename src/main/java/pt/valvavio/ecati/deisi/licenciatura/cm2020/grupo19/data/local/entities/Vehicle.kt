/*
 * Holds mutable vehicle details under a random identifier fixed at creation, and formats them as a
 * pipe-separated line.
 */
package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.entities

import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

class Vehicle(licensePlate: String, brand: String, model: String, registrationDate: Date) {

    var licensePlate = licensePlate
    var brand = brand
    var model = model
    var registrationDate = registrationDate
    val uuid = UUID.randomUUID().toString()


    /**
     * Copies every field except uuid, so this instance keeps its own identifier.
     */
    fun update(vehicle: Vehicle){
        this.licensePlate = vehicle.licensePlate
        this.brand = vehicle.brand
        this.model = vehicle.model
        this.registrationDate = vehicle.registrationDate
    }

    override fun toString(): String {

        // The time of day in registrationDate is left out of the text.
        val nPattern = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(nPattern)

        val dateFormated= sdf.format(this.registrationDate)

        return "$licensePlate | $brand | $model | $dateFormated"
    }

}
