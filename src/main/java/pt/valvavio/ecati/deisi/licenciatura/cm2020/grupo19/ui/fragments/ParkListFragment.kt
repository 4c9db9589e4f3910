/*
 * Shows the parks in a list, filtered by name, type and availability, and lets the user swap that
 * list for a map image. In onStart the fragment registers with a ParksViewModel and asks it for
 * all parks. Filter changes from the text field and both spinners go back to the view model. Park
 * lists come back through onParksChanged, which rebuilds the RecyclerView, and tapping a row
 * reaches onShowParkDetails. The view model is only assigned in onCreateView, so every later
 * callback depends on that having run first.
 */
package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnItemSelected
import butterknife.OnTextChanged

import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.R
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.entities.Park
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.adapters.ParkListAdapter
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.listeners.OnParksChanged
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.listeners.OnShowParkDetails
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.utils.NavigationManager
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.viewmodels.ParksViewModel

class ParkListFragment : Fragment(), OnParksChanged, OnShowParkDetails
{
    private val TAG = ParkListFragment::class.java.simpleName
    private lateinit var parksViewModel: ParksViewModel


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        Log.i(TAG, "OnCreateView")
        val view = inflater.inflate(R.layout.fragment_park_list, container, false)
        // Scoped to this fragment, so the same instance outlives configuration changes; it must be
        // set before onStart or any bound handler reads the lateinit field.
        parksViewModel = ViewModelProviders.of(this).get(ParksViewModel::class.java)
        ButterKnife.bind(this,view)
        return view
    }

    override fun onStart() {
        Log.i(TAG, "OnStart")
        // The registration stays in place until onDestroy, not onStop.
        parksViewModel.registerListener(this)
        parksViewModel.getAll()

        // filter by type
        val typeAdapter = ArrayAdapter.createFromResource(
            requireActivity(), R.array.type_filter, android.R.layout.simple_spinner_item
        )
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Entry 0 of each filter array is treated as "no filter" by onTypeSelected and
        // onAvailabilitySelected.
        requireView().findViewById<Spinner>(R.id.type_spinner).adapter = typeAdapter

        // filter by availability
        val availabilityAdapter = ArrayAdapter.createFromResource(
            requireActivity(), R.array.availability_filter, android.R.layout.simple_spinner_item
        )
        availabilityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().findViewById<Spinner>(R.id.availability_spinner).adapter = availabilityAdapter
        super.onStart()
    }

    override fun onDestroy() {
        Log.i(TAG, "OnDestroy")
        parksViewModel.unregisterListener()
        super.onDestroy()
    }

    override fun onParksChanged(parks: List<Park>) {
        Log.i(TAG, "OnParksChanged")

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.list_park)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // A new layout manager and adapter replace the old ones on every update, so the list shows
        // exactly the parks passed in; this fragment is the adapter's target for detail clicks.
        recyclerView.adapter = ParkListAdapter(requireActivity(), R.layout.park_element, parks, this)
    }

    override fun onShowParkDetails(parkId: Int) {
        Log.i(TAG, "OnShowParkDetails")
        // If the fragment has lost its activity, the navigation is skipped.
        activity?.supportFragmentManager?.let { NavigationManager.goToParkDetailsFragment(it, parkId) }
    }

    @OnTextChanged(R.id.edit_name)
    fun onTextChanged(text: CharSequence) {
        Log.i(TAG, "OnTextChanged")
        // Runs on every edit with the whole current text, so clearing the field passes an empty
        // string.
        parksViewModel.filterByName(text.toString())
    }

    @OnItemSelected(R.id.type_spinner)
    fun onTypeSelected(position: Int) {
        // Position 0 clears the type filter; any other position sends that entry's label, for
        // example position 2 sends the text at index 2 of type_filter.
        if(position == 0) {
            parksViewModel.removeFilterByType()
            return
        }
        val selectedItem = requireView().findViewById<Spinner>(R.id.type_spinner).getItemAtPosition(position).toString()
        parksViewModel.filterByType(selectedItem)
    }

    @OnItemSelected(R.id.availability_spinner)
    fun onAvailabilitySelected(position: Int) {
        // Same rule as the type spinner: position 0 removes the availability filter, otherwise the
        // selected label becomes the filter value.
        if(position == 0) {
            parksViewModel.removeFilterByAvailability()
            return
        }
        val selectedItem = requireView().findViewById<Spinner>(R.id.availability_spinner).getItemAtPosition(position).toString()
        parksViewModel.filterByAvailability(selectedItem)
    }

    @OnClick(R.id.button_show_list)
    fun onClickShowList() {
        // The list and the map are shown one at a time: each click shows one view and the button
        // for the other, and hides the rest.
        requireView().findViewById<RecyclerView>(R.id.list_park).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.button_show_map).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.map_parks).visibility = View.GONE
        requireView().findViewById<Button>(R.id.button_show_list).visibility = View.GONE
    }

    @OnClick(R.id.button_show_map)
    fun onClickShowMap() {
        requireView().findViewById<ImageView>(R.id.map_parks).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.button_show_list).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.list_park).visibility = View.GONE
        requireView().findViewById<Button>(R.id.button_show_map).visibility = View.GONE
    }
}
