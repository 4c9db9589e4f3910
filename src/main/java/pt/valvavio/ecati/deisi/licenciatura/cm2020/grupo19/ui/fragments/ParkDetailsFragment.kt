/*
 * Shows one park's details. The id travels in the fragment's arguments. onStart registers the
 * fragment as listener on a fragment-scoped ParksViewModel and asks for that park, and
 * onParksChanged copies the answer into the text views. The listener is removed only in onDestroy.
 */
package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import java.text.SimpleDateFormat

import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.R
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.entities.Park
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.listeners.OnParksChanged
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.viewmodels.ParksViewModel

/**
 * Shows the details of the park identified by id.
 */
class ParkDetailsFragment() : Fragment(), OnParksChanged
{
    // The id is kept in arguments rather than a field, so a copy the system rebuilds through the
    // empty constructor still knows its park.
    constructor(id: Int) : this() { arguments = Bundle().apply { putInt("id", id) } }
    private val parkId: Int get() = requireArguments().getInt("id")
    private val TAG = ParkDetailsFragment::class.java.simpleName
    private lateinit var parksViewModel: ParksViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        Log.i(TAG, "OnCreateView")
        // The ViewModel is scoped to this fragment.
        parksViewModel = ViewModelProviders.of(this).get(ParksViewModel::class.java)
        return inflater.inflate(R.layout.fragment_park_details, container, false)
    }

    override fun onStart() {
        Log.i(TAG, "OnStart")
        // Registering before getById lets the answer reach this fragment.
        parksViewModel.registerListener(this)
        parksViewModel.getById(parkId)
        super.onStart()
    }

    override fun onDestroy() {
        Log.i(TAG, "OnDestroy")
        parksViewModel.unregisterListener()
        super.onDestroy()
    }

    override fun onParksChanged(parks: List<Park>) {
        Log.i(TAG, "OnParksChanged")
        // Only the first park is read; the list is expected to hold the one that was asked for.
        val park = parks[0]
        requireView().findViewById<TextView>(R.id.text_name).text = park.name
        requireView().findViewById<TextView>(R.id.text_type).text = park.type
        requireView().findViewById<TextView>(R.id.text_capacity).text = park.capacity.toString()
        requireView().findViewById<TextView>(R.id.text_availability).text = park.availability
        // Shows, for example, 2020-05-01 10:50:30, in the device's time zone.
        requireView().findViewById<TextView>(R.id.text_last_update).text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(park.lastUpdate)
    }
}
