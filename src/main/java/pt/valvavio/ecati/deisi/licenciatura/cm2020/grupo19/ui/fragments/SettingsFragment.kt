/*
 * Shows a settings screen with one switch, whose state is stored under OPTION1 in the app's
 * private SP_INFO preferences. ButterKnife binding in onCreateView wires the switch to
 * onCheckedChanged. That handler also shows a short toast saying whether the switch is checked.
 */
package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.Toast

import androidx.fragment.app.Fragment

import butterknife.ButterKnife
import butterknife.OnCheckedChanged

import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.R

class SettingsFragment : Fragment() {
    private val TAG = SettingsFragment::class.java.simpleName
    // Resolved on first use, once the fragment is attached to its activity
    private val sharedPreferences: SharedPreferences? by lazy {
        activity?.getSharedPreferences("SP_INFO", Context.MODE_PRIVATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        ButterKnife.bind(this, view)
        Log.i(TAG, "OnCreateView")
        return view
    }

    @OnCheckedChanged(R.id.switch1)
    fun onCheckedChanged(s: Switch, isChecked: Boolean) {
        Log.i(TAG, "OnCheckedChanged")
        Toast.makeText(requireActivity(), if(isChecked) "Checked" else "Unchecked", Toast.LENGTH_SHORT).show()
        // The value is saved asynchronously with apply. If there was no activity on first access,
        // sharedPreferences is null and nothing is written, and lazy keeps that null for the life
        // of this instance.
        sharedPreferences?.edit()
            ?.putBoolean("OPTION1", s.isChecked)
            ?.apply()
    }

    override fun onStart() {
        Log.i(TAG, "OnStart")
        super.onStart()
    }

    override fun onDestroy() {
        Log.i(TAG, "OnDestroy")
        super.onDestroy()
    }
}
