/*
 * Shows one vehicle's plate, brand, model and registration date, picked by the uuid kept in the
 * fragment arguments. In onStart it registers with a VehiclesViewModel and requests that vehicle
 * by uuid. The result arrives through onVehiclesChanged, which fills the text views. The edit
 * button opens the form for the same uuid, and the delete button asks the view model to delete the
 * vehicle and then leaves the screen.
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

import butterknife.ButterKnife
import butterknife.OnClick

import java.text.SimpleDateFormat

import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.R
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.entities.Vehicle
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.listeners.OnVehiclesChanged
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.utils.NavigationManager
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.viewmodels.VehiclesViewModel

class VehicleDetailsFragment() : Fragment(), OnVehiclesChanged
{
    // Kept in the arguments, so that the fragment manager can recreate the fragment with it.
    constructor(uuid: String) : this() { arguments = Bundle().apply { putString("uuid", uuid) } }
    // Read from the arguments on every access; it throws if the arguments or the uuid entry are
    // missing.
    private val uuid: String get() = requireArguments().getString("uuid")!!
    private val TAG = VehicleDetailsFragment::class.java.simpleName
    private lateinit var vehiclesViewModel: VehiclesViewModel


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        Log.i(TAG, "OnCreateView")
        val view = inflater.inflate(R.layout.fragment_vehicle_details, container, false)
        vehiclesViewModel = ViewModelProviders.of(this).get(VehiclesViewModel::class.java)
        ButterKnife.bind(this,view)

        return view
    }

    override fun onStart() {
        Log.i(TAG, "OnStart")
        vehiclesViewModel.registerListener(this)
        vehiclesViewModel.getByUUID(uuid)
        super.onStart()
    }

    override fun onDestroy() {
        Log.i(TAG, "OnDestroy")
        vehiclesViewModel.unregisterListener()
        super.onDestroy()
    }

    override fun onVehiclesChanged(vehicles: List<Vehicle>) {
        Log.i(TAG, "OnVehiclesChanged")
        // Expects at least one vehicle and shows only the first.
        val vehicle = vehicles[0]
        requireView().findViewById<TextView>(R.id.text_license_plate).text = vehicle.licensePlate
        requireView().findViewById<TextView>(R.id.text_brand).text = vehicle.brand
        requireView().findViewById<TextView>(R.id.text_model).text = vehicle.model
        // The date is written as a four-digit year, then month, then day, joined by hyphens.
        requireView().findViewById<TextView>(R.id.text_registration_date).text = SimpleDateFormat("yyyy-MM-dd").format(vehicle.registrationDate)
    }

    @OnClick(R.id.button_edit)
    fun onClickEdit(v: View) {
        // Skipped when the fragment has no activity.
        activity?.supportFragmentManager?.let { NavigationManager.goToVehicleFormFragment(it, uuid) }
    }

    @OnClick(R.id.button_delete)
    fun onClickDelete(v: View) {
        vehiclesViewModel.onClickDelete(uuid)
        // Goes back as soon as the delete call returns.
        activity?.onBackPressed()
    }
}
