/*
 * Robolectric tests of the activity's navigation: the splash leading to the park list, the menu
 * reaching every screen, and the settings switch storing its state in shared preferences and
 * showing it in a toast.
 */
package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19

import android.content.Context

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments.ContactsFragment
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments.ParkListFragment
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments.SettingsFragment
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments.SplashScreenFragment
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments.VehicleListFragment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsWithTheSplashThenShowsTheParkListOnItsOwn() {
        val app = startApp()
        assertTrue(app.screen() is SplashScreenFragment)
        // Only the app's name is visible during the splash.
        assertEquals(listOf("Grupo 19"), texts(app.findViewById(R.id.frame)))

        // passSplash waits out the delay and then waits for the loaded parks.
        app.passSplash()
        assertTrue(app.screen() is ParkListFragment)
    }

    @Test
    fun theMenuOpensEveryScreen() {
        val app = startApp().passSplash()

        app.selectMenu(R.id.menu_vehicles)
        assertTrue(app.screen() is VehicleListFragment)
        app.selectMenu(R.id.menu_contacts)
        assertTrue(app.screen() is ContactsFragment)
        // Contacts shows a single two-line text.
        assertEquals(listOf("DEISI, Licenciatura\nCM 2020, Grupo 19"), texts(app.findViewById(R.id.frame)))
        app.selectMenu(R.id.menu_settings)
        assertTrue(app.screen() is SettingsFragment)
        app.selectMenu(R.id.menu_parks)
        assertTrue(app.screen() is ParkListFragment)
    }

    @Test
    fun theSettingsSwitchIsKeptInOption1BothWays() {
        val app = startApp().passSplash()
        app.selectMenu(R.id.menu_settings)
        // The switch writes under the key OPTION1 in the preferences file SP_INFO.
        val preferences = app.getSharedPreferences("SP_INFO", Context.MODE_PRIVATE)

        app.click(R.id.switch1)
        assertEquals("Checked", ShadowToast.getTextOfLatestToast())
        // The default is the opposite of the expected value, so a missing key fails the check.
        assertEquals(true, preferences.getBoolean("OPTION1", false))

        // The second click turns the switch off and must store false.
        app.click(R.id.switch1)
        assertEquals("Unchecked", ShadowToast.getTextOfLatestToast())
        assertEquals(false, preferences.getBoolean("OPTION1", true))
    }
}
