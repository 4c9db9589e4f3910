/*
 * Single activity that puts each screen into R.id.frame through NavigationManager. On a first
 * start it shows the splash, and after that the options menu switches between the parks, vehicles,
 * contacts and settings screens.
 */
package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.fragment.app.FragmentActivity

import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.R
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.utils.NavigationManager

/**
 * Hosts every screen in R.id.frame; the action bar's menu opens the main screens.
 */
class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before navigating, since the screens are placed into its frame.
        setContentView(R.layout.activity_main)
        // On a recreation the fragment manager restores the screens itself.
        if (savedInstanceState == null) {
            NavigationManager.goToSplashScreenFragment(supportFragmentManager)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Each of the four menu ids opens one screen through NavigationManager.
            R.id.menu_parks -> NavigationManager.goToParkListFragment(supportFragmentManager)
            R.id.menu_vehicles -> NavigationManager.goToVehicleListFragment(supportFragmentManager)
            R.id.menu_contacts -> NavigationManager.goToContactsFragment(supportFragmentManager)
            R.id.menu_settings -> NavigationManager.goToSettingsFragment(supportFragmentManager)
            else -> return super.onOptionsItemSelected(item)
        }
        // True tells Android the item was handled; any other id falls through to the superclass
        // instead.
        return true
    }
}
