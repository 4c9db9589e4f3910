/*
 * Robolectric tests of the vehicle screens: the seeded list, the details and how they survive
 * activity recreation, adding through the form, refusing badly formatted dates, editing and
 * deleting. Vehicles a test needs are inserted straight into the ListVehicles singleton before the
 * list opens. Each step waits through waitUntil, since data arrives from IO threads.
 */
package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19

import android.widget.EditText

import java.util.Date

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.entities.Vehicle
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.list.ListVehicles
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.activities.MainActivity
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments.VehicleDetailsFragment
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments.VehicleFormFragment
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments.VehicleListFragment

/* Tests that change vehicles use their own, so the seed vehicles stay for the others. */
@RunWith(RobolectricTestRunner::class)
class VehiclesTest {

    /**
     * Same order as the values fillForm receives.
     */
    private val formFields = listOf(R.id.edit_license_plate, R.id.edit_brand, R.id.edit_model, R.id.edit_registration_date)

    /**
     * Takes a started activity so that the recreation test can keep its own controller.
     */
    private fun openVehicles(started: MainActivity = startApp()): MainActivity {
        val app = started.passSplash()
        app.selectMenu(R.id.menu_vehicles)
        waitUntil { app.rows(R.id.list_vehicle).isNotEmpty() }
        return app
    }

    private fun MainActivity.fillForm(vararg values: String) {
        // zip pairs fields with values, so fields beyond the given values keep their text.
        formFields.zip(values).forEach { (id, value) -> findViewById<EditText>(id).setText(value) }
        click(R.id.button_save)
    }

    private fun MainActivity.screenTexts() = texts(findViewById(R.id.frame))

    private fun insert(vehicle: Vehicle) = runBlocking { ListVehicles.getInstance().insert(vehicle) }

    @Test
    fun theListShowsTheSeedVehicles() {
        val rows = openVehicles().rows(R.id.list_vehicle)
        // Only the first three rows, the seed vehicles, are compared.
        assertEquals(listOf(listOf("10-DF-33", "Tesla", "Model S"), listOf("50-PE-44", "BMW", "Z3"),
                listOf("42-OO-69", "Honda", "Civic")), rows.take(3))
    }

    @Test
    fun tappingAVehicleShowsItsDetails() {
        val app = openVehicles()
        app.tapRow(R.id.list_vehicle, "50-PE-44")
        assertTrue(app.screen() is VehicleDetailsFragment)
        // The two button labels follow the four values.
        waitUntil { app.screenTexts() == listOf("50-PE-44", "BMW", "Z3", "2015-09-04", "Edit", "Delete") }
    }

    @Test
    fun theDetailsStayWhenTheActivityIsRecreated() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        openVehicles(controller.get()).tapRow(R.id.list_vehicle, "50-PE-44")
        // Recreation brings the details screen back through the fragment manager, since
        // MainActivity shows the splash only when there is no saved state.
        val app = controller.recreate().get()
        assertTrue(app.screen() is VehicleDetailsFragment)
        waitUntil { app.screenTexts() == listOf("50-PE-44", "BMW", "Z3", "2015-09-04", "Edit", "Delete") }
    }

    @Test
    fun aVehicleAddedThroughTheFormIsListed() {
        val app = openVehicles()
        app.click(R.id.fab_add)
        app.fillForm("77-AB-12", "Renault", "Clio", "2021-03-15")
        assertTrue(app.screen() is VehicleListFragment)
        // Adding returns to the list, where the new vehicle shows as a row.
        waitUntil { listOf("77-AB-12", "Renault", "Clio") in app.rows(R.id.list_vehicle) }
    }

    @Test
    fun theFormRefusesADateThatIsNotYearMonthDay() {
        val app = openVehicles()
        // The count is taken first, to prove that no attempt stored anything.
        val count = runBlocking { ListVehicles.getInstance().getAll().size }
        app.click(R.id.fab_add)
        // An empty date, a day-first date, and a day that February lacks; the non-lenient format
        // refuses each one.
        for (date in listOf("", "15-03-2021", "2021-02-30")) {
            // Reset so that each round reads its own toast.
            ShadowToast.reset()
            app.fillForm("88-CD-34", "Opel", "Corsa", date)
            assertEquals("Invalid date: use yyyy-MM-dd", ShadowToast.getTextOfLatestToast())
            assertTrue(app.screen() is VehicleFormFragment)
        }
        assertEquals(count, runBlocking { ListVehicles.getInstance().getAll().size })
    }

    @Test
    fun editingOpensTheFormFilledAndSavesIntoTheSameVehicle() {
        // Date(110, 6, 20) is 2010-07-20: years count from 1900 and months from 0.
        val vehicle = Vehicle("11-EE-22", "Fiat", "Panda", Date(110, 6, 20))
        insert(vehicle)
        val app = openVehicles()
        app.tapRow(R.id.list_vehicle, "11-EE-22")
        app.click(R.id.button_edit)
        // The form fills from storage, so the test waits until all four fields show the vehicle.
        waitUntil { formFields.map { app.findViewById<EditText>(it).text.toString() } == listOf("11-EE-22", "Fiat", "Panda", "2010-07-20") }

        app.fillForm("11-EE-23", "Fiat", "Punto", "2011-08-21")
        assertTrue(app.screen() is VehicleDetailsFragment)
        waitUntil { app.screenTexts() == listOf("11-EE-23", "Fiat", "Punto", "2011-08-21", "Edit", "Delete") }
        // The change is stored under the original uuid.
        assertEquals("11-EE-23 | Fiat | Punto | 2011-08-21", runBlocking { ListVehicles.getInstance().getByUUID(vehicle.uuid).toString() })
    }

    @Test
    fun deletingRemovesTheVehicleFromTheList() {
        insert(Vehicle("99-ZZ-99", "Kia", "Rio", Date()))
        val app = openVehicles()
        app.tapRow(R.id.list_vehicle, "99-ZZ-99")
        app.click(R.id.button_delete)
        assertTrue(app.screen() is VehicleListFragment)
        // Requiring rows first keeps an unloaded, empty list from passing the check.
        waitUntil { app.rows(R.id.list_vehicle).isNotEmpty() && app.rows(R.id.list_vehicle).none { "99-ZZ-99" in it } }
    }
}
