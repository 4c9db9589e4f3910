/*
 * Checks data rules without the UI: the availability label a Park derives from its capacity, that
 * ParksViewModel hands its listener the parks sorted by name, and that ListVehicles updates and
 * deletes by uuid touch only the matching vehicle. Storage comes from getInstance and is shared,
 * so the vehicle test compares against a snapshot taken first and removes its vehicle at the end.
 */
package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19

import java.util.Date
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Test

import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.entities.Park
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.entities.Vehicle
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.list.ListParks
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.list.ListVehicles
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.listeners.OnParksChanged
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.viewmodels.ParksViewModel

/* Plain JVM tests: their ListParks and ListVehicles are not the ones the Robolectric tests' app uses. */
class DataRulesTest {

    @Test
    fun availabilityFollowsTheShareOfTheCapacityThatIsOccupied() {
        // Every other constructor argument is fixed, so only capacity changes the label.
        fun availability(capacity: Int) = Park(9, "P", 0.0, 0.0, "Surface", capacity).availability
        // Expected: capacities 7 and 12 give Full, 13 gives Potentially Full, and 14 gives Empty.
        assertEquals("Full", availability(12))
        assertEquals("Full", availability(7))
        assertEquals("Potentially Full", availability(13))
        assertEquals("Empty", availability(14))
    }

    @Test
    fun sortByNameGivesTheListenerTheParksSortedByName() {
        runBlocking { ListParks.getInstance().insert(Park(4, "Alameda", 0.0, 0.0, "Surface", 40)) }
        val received = LinkedBlockingQueue<List<String>>()
        val viewModel = ParksViewModel()
        viewModel.registerListener(object : OnParksChanged {
            override fun onParksChanged(parks: List<Park>) { received.add(parks.map { it.name }) }
        })
        viewModel.sortByName()
        val expected = listOf("Alameda", "Parque 1", "Parque 2", "Parque 3")
        // Empty lists that may arrive first are skipped; each wait lasts up to five seconds.
        while (true) {
            val names = received.poll(5, TimeUnit.SECONDS) ?: throw AssertionError("no sorted list arrived")
            if (names.isNotEmpty()) return assertEquals(expected, names)
        }
    }

    @Test
    fun updateAndDeleteByUuidTouchOnlyThatVehicle() = runBlocking {
        val storage = ListVehicles.getInstance()
        val before = storage.getAll().map { it.toString() }
        // Date(100, 0, 1) counts years from 1900 and months from 0, so it is 2000-01-01.
        val vehicle = Vehicle("AA-00-00", "Seat", "Ibiza", Date(100, 0, 1))
        storage.insert(vehicle)

        // Unknown uuids must change nothing.
        storage.update("unknown", Vehicle("BB-11-11", "Fiat", "Uno", Date()))
        storage.deleteByUUID("unknown")
        assertEquals(before + vehicle.toString(), storage.getAll().map { it.toString() })

        storage.update(vehicle.uuid, Vehicle("BB-11-11", "Fiat", "Uno", Date(101, 1, 2)))
        // Date(101, 1, 2) is 2001-02-02, and the uuid stays the key after the update.
        assertEquals("BB-11-11 | Fiat | Uno | 2001-02-02", storage.getByUUID(vehicle.uuid).toString())
        assertEquals(before, storage.getAll().filter { it.uuid != vehicle.uuid }.map { it.toString() })

        storage.deleteByUUID(vehicle.uuid)
        assertEquals(before, storage.getAll().map { it.toString() })
    }
}
