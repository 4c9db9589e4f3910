/*
 * Robolectric tests of the parks screens and ParksLogic: the seeded list, the name, type and
 * availability filters and how they combine, the switch between list and map, and the details
 * screen. Filters answer asynchronously, so each check waits with waitUntil instead of asserting
 * at once.
 */
package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19

import android.view.View
import android.widget.EditText
import android.widget.Spinner

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.entities.Park
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.domain.parks.ParksLogic
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.activities.MainActivity
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments.ParkDetailsFragment
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.listeners.OnParksChanged

@RunWith(RobolectricTestRunner::class)
class ParksTest {

    /**
     * The first text of each row is the park's name.
     */
    private fun MainActivity.parkNames() = rows(R.id.list_park).map { it[0] }

    private fun MainActivity.select(spinnerId: Int, position: Int) {
        // After a selection, settle lets the answers started on IO threads arrive.
        findViewById<Spinner>(spinnerId).setSelection(position)
        settle()
    }

    @Test
    fun theListShowsEachParkWithItsTypeAndAvailability() {
        val app = startApp().passSplash()
        // The three seed parks, one for each availability label.
        assertEquals(listOf(listOf("Parque 1", "Structure", "Empty"), listOf("Parque 2", "Structure", "Potentially Full"),
                listOf("Parque 3", "Surface", "Full")), app.rows(R.id.list_park))
    }

    @Test
    fun theNameFieldKeepsParksWhoseNameHoldsTheTextInAnyCase() {
        val app = startApp().passSplash()
        // Upper-case text inside a name still matches, so QUE 2 finds Parque 2.
        app.findViewById<EditText>(R.id.edit_name).setText("QUE 2")
        waitUntil { app.parkNames() == listOf("Parque 2") }
    }

    @Test
    fun theTypeSpinnerFiltersByTypeAndItsFirstEntryClearsTheFilter() {
        val app = startApp().passSplash()
        // Position 2 keeps only Parque 3, the Surface park; position 0 brings all three back.
        app.select(R.id.type_spinner, 2)
        waitUntil { app.parkNames() == listOf("Parque 3") }
        app.select(R.id.type_spinner, 0)
        waitUntil { app.parkNames().size == 3 }
    }

    @Test
    fun theAvailabilitySpinnerFiltersAndCombinesWithTheOthers() {
        val app = startApp().passSplash()
        // Position 2 keeps only Parque 2. Adding the type filter at position 2 leaves no park that
        // meets both, and clearing availability then leaves Parque 3.
        app.select(R.id.availability_spinner, 2)
        waitUntil { app.parkNames() == listOf("Parque 2") }
        app.select(R.id.type_spinner, 2)
        waitUntil { app.parkNames().isEmpty() }
        app.select(R.id.availability_spinner, 0)
        waitUntil { app.parkNames() == listOf("Parque 3") }
    }

    @Test
    fun theMapButtonShowsTheMapAndTheListButtonBringsTheListBack() {
        val app = startApp().passSplash()
        app.click(R.id.button_show_map)
        // The map and the list swap visibility, and the map button is visible again once the list
        // is back.
        assertEquals(View.VISIBLE, app.findViewById<View>(R.id.map_parks).visibility)
        assertEquals(View.GONE, app.findViewById<View>(R.id.list_park).visibility)
        app.click(R.id.button_show_list)
        assertEquals(View.GONE, app.findViewById<View>(R.id.map_parks).visibility)
        assertEquals(View.VISIBLE, app.findViewById<View>(R.id.list_park).visibility)
        assertEquals(View.VISIBLE, app.findViewById<View>(R.id.button_show_map).visibility)
    }

    @Test
    fun tappingAParkShowsItsDetails() {
        val app = startApp().passSplash()
        app.tapRow(R.id.list_park, "Parque 2")
        assertTrue(app.screen() is ParkDetailsFragment)
        // Name, type, capacity, availability and last update, in screen order.
        waitUntil { texts(app.findViewById(R.id.frame)) == listOf("Parque 2", "Structure", "13", "Potentially Full", "2020-05-01 10:50:30") }
    }

    @Test
    fun filterByNarrowsByEveryFilterGivenTogether() {
        var names: List<String>? = null
        val listener = object : OnParksChanged {
            override fun onParksChanged(parks: List<Park>) { names = parks.map { it.name } }
        }
        fun filter(filters: Map<String, String>): List<String> {
            // Reset before each call so that waitUntil waits for this call's answer, not the
            // previous one.
            names = null
            ParksLogic().filterBy(filters, listener)
            waitUntil { names != null }
            return names!!
        }
        assertEquals(listOf("Parque 1", "Parque 2", "Parque 3"), filter(emptyMap()))
        // Name matching ignores case, so parque matches all three parks; Structure then keeps 1
        // and 2, and Empty keeps 1.
        assertEquals(listOf("Parque 1"), filter(mapOf("Name" to "parque", "Type" to "Structure", "Availability" to "Empty")))
        // Parque 1 is a Structure park, so adding Surface empties the result.
        assertEquals(emptyList<String>(), filter(mapOf("Name" to "parque 1", "Type" to "Surface")))
        // Type is matched with its case, so structure finds nothing.
        assertEquals(emptyList<String>(), filter(mapOf("Type" to "structure")))
    }
}
