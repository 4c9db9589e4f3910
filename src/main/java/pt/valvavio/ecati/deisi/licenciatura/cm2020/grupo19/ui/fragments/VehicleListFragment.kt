/*
 * Shows the stored vehicles as a scrolling list and opens either a vehicle's details or the add
 * form. On start, the fragment registers itself with a fragment-scoped view model and asks it for
 * all vehicles. Each list it receives through onVehiclesChanged is drawn with a fresh adapter.
 * Item taps come back through onShowVehicleDetails, and the add button goes through
 * NavigationManager.
 */
package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife
import butterknife.OnClick

import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.R
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.entities.Vehicle
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.adapters.VehicleListAdapter
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.listeners.OnVehiclesChanged
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.listenersInt.OnShowVehicleDetails
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.utils.NavigationManager
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.viewmodels.VehiclesViewModel

class VehicleListFragment : Fragment(), OnVehiclesChanged, OnShowVehicleDetails {

    private lateinit var vehiclesViewModel: VehiclesViewModel
    private val TAG = VehicleListFragment::class.java.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        Log.i(TAG, "OnCreateView")
        var view = inflater.inflate(R.layout.fragment_vehicle_list, container, false)

        // Scoped to this fragment, so the same view model instance survives configuration changes
        // of the fragment.
        vehiclesViewModel = ViewModelProviders.of(this).get(VehiclesViewModel::class.java)
        // Binding is what connects the @OnClick handler below to fab_add; without it the add
        // button does nothing.
        ButterKnife.bind(this, view)

        return view
    }

    override fun onStart() {
        Log.i(TAG, "OnStart")
        // Registers before requesting, so this fragment is already the listener when the load is
        // asked for.
        vehiclesViewModel.registerListener(this)
        vehiclesViewModel.getAll()
        super.onStart()
    }

    override fun onDestroy() {
        Log.i(TAG, "OnDestroy")
        vehiclesViewModel.unregisterListener()
        super.onDestroy()
    }

    override fun onVehiclesChanged(vehicles : List<Vehicle>) {
        Log.i(TAG, "OnVehiclesChanged")
        view!!.findViewById<RecyclerView>(R.id.list_vehicle).layoutManager = LinearLayoutManager(requireActivity())
        // Every change builds a new adapter over the whole list, and passing this routes each item
        // tap to onShowVehicleDetails.
        view!!.findViewById<RecyclerView>(R.id.list_vehicle).adapter = VehicleListAdapter(requireActivity(), R.layout.vehicle_element, vehicles, onShowVehicleDetails =  this)
    }

    override fun onShowVehicleDetails(uuid: String) {
        Log.i(TAG, "OnShowVehicleDetails")
        // When the fragment is detached, activity is null and navigation is skipped.
        activity?.supportFragmentManager?.let {
             NavigationManager.goToVehicleDetailsFragment(fm = it,  uuid = uuid)
        }
    }

    @OnClick(R.id.fab_add)
    fun onClickAdd(view: View) {
        activity?.supportFragmentManager?.let {
            NavigationManager.goToVehicleFormFragment(fm = it)
        }
    }
}
