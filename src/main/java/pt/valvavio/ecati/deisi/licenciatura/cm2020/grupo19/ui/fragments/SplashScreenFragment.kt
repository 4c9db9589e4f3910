package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.R
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.utils.NavigationManager

/**
 * Shows the app's name, then goes to the park list once, SPLASH_DELAY_MS after it is created.
 */
class SplashScreenFragment : Fragment() {

    companion object {
        const val SPLASH_DELAY_MS = 2000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Navigation is skipped when the fragment has left its activity meanwhile.
        Handler(Looper.getMainLooper()).postDelayed({
            activity?.supportFragmentManager?.let { NavigationManager.goToParkListFragment(it) }
        }, SPLASH_DELAY_MS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_splash_screen, container, false)
    }
}
