/*
 * Switches the screen shown in the R.id.frame container by replacing the fragment there with a
 * newly built one. Each public goTo method creates a fresh fragment instance, passing an id or
 * uuid to the screens that take one, and hands it to the shared private helper. Every switch goes
 * on the back stack, so the Back button returns to the screen shown before it.
 */
package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.R
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments.ContactsFragment
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments.ParkDetailsFragment
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments.ParkListFragment
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments.SettingsFragment
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments.SplashScreenFragment
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments.VehicleDetailsFragment
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments.VehicleFormFragment
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments.VehicleListFragment

class NavigationManager {

    companion object {

        private fun placeFragment(fm: FragmentManager, fragment: Fragment) {
            fm.beginTransaction().apply {
                replace(R.id.frame, fragment)
                // The null name records the step unnamed, so one Back press undoes only this
                // replacement.
                addToBackStack(null)
                // commit schedules the transaction; the new fragment appears on a later pass of
                // the main thread, not before this call returns.
                commit()
            }
        }

        fun goToParkListFragment(fm: FragmentManager) {
            placeFragment(fm, ParkListFragment())
        }

        fun goToVehicleListFragment(fm: FragmentManager) {
            placeFragment(fm, VehicleListFragment())
        }

        fun goToContactsFragment(fm: FragmentManager) {
            placeFragment(fm, ContactsFragment())
        }

        fun goToParkDetailsFragment(fm: FragmentManager, id: Int) {
            placeFragment(fm, ParkDetailsFragment(id))
        }

        fun goToSplashScreenFragment(fm: FragmentManager) {
            placeFragment(fm, SplashScreenFragment())
        }

        fun goToSettingsFragment(fm: FragmentManager) {
            placeFragment(fm, SettingsFragment())
        }

        fun goToVehicleDetailsFragment(fm: FragmentManager, uuid: String) {
            placeFragment(fm, VehicleDetailsFragment(uuid))
        }
        /**
         * Without a uuid the form is built with null.
         */
        fun goToVehicleFormFragment(fm: FragmentManager, uuid: String? = null) {
            placeFragment(fm, VehicleFormFragment(uuid))
        }
    }

}
