/*
 * Form for adding or editing a vehicle. With no uuid in its arguments, Save adds a new vehicle.
 * With a uuid, the form asks VehiclesViewModel for that vehicle, fills the fields from the answer,
 * and Save replaces it under the same uuid. After a valid save the activity goes back one screen;
 * a date that cannot be parsed shows a toast and keeps the form open.
 */
package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import butterknife.ButterKnife
import butterknife.OnClick

import java.text.ParseException
import java.text.SimpleDateFormat

import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.R
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.entities.Vehicle
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.listeners.OnVehiclesChanged
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.viewmodels.VehiclesViewModel

/**
 * Adds a vehicle, or with a uuid edits that vehicle, opening with its values.
 */
class VehicleFormFragment() : Fragment(), OnVehiclesChanged
{
    constructor(uuid: String?) : this() { arguments = Bundle().apply { putString("uuid", uuid) } }
    // Read on each use; it is null when no uuid was given, which selects adding.
    private val uuid: String? get() = arguments?.getString("uuid")
    private val TAG = VehicleFormFragment::class.java.simpleName
    private lateinit var vehiclesViewModel: VehiclesViewModel
    // Not lenient, so 2021-02-30 is refused instead of rolling over to 2 March.
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd").apply { isLenient = false }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        Log.i(TAG, "OnCreateView")
        val view = inflater.inflate(R.layout.fragment_vehicle_form, container, false)
        vehiclesViewModel = ViewModelProviders.of(this).get(VehiclesViewModel::class.java)
        // Binding connects button_save to onClickSave, so it must follow inflation.
        ButterKnife.bind(this, view)
        // Filled once, so that a restart or a recreation keeps what the user has typed.
        vehiclesViewModel.registerListener(this)
        if (savedInstanceState == null) uuid?.let { vehiclesViewModel.getByUUID(it) }
        return view
    }

    override fun onDestroy() {
        Log.i(TAG, "OnDestroy")
        vehiclesViewModel.unregisterListener()
        super.onDestroy()
    }

    override fun onVehiclesChanged(vehicles: List<Vehicle>) {
        Log.i(TAG, "OnVehiclesChanged")
        // Only the first vehicle is used: the one fetched by uuid.
        val vehicle = vehicles[0]
        requireView().findViewById<EditText>(R.id.edit_license_plate).setText(vehicle.licensePlate)
        requireView().findViewById<EditText>(R.id.edit_brand).setText(vehicle.brand)
        requireView().findViewById<EditText>(R.id.edit_model).setText(vehicle.model)
        requireView().findViewById<EditText>(R.id.edit_registration_date).setText(dateFormat.format(vehicle.registrationDate))
    }

    @OnClick(R.id.button_save)
    fun onClickSave(v: View) {
        // The date is checked before anything else, so a bad date saves nothing.
        val date = try {
            dateFormat.parse(requireView().findViewById<EditText>(R.id.edit_registration_date).text.toString())!!
        } catch (e: ParseException) {
            Toast.makeText(requireActivity(), R.string.invalid_date, Toast.LENGTH_SHORT).show()
            return
        }
        val vehicle = Vehicle(requireView().findViewById<EditText>(R.id.edit_license_plate).text.toString(),
                requireView().findViewById<EditText>(R.id.edit_brand).text.toString(),
                requireView().findViewById<EditText>(R.id.edit_model).text.toString(), date)
        // For example, editing 11-EE-22 into 11-EE-23 keeps its uuid, so the stored entry changes
        // in place.
        uuid.let { if (it == null) vehiclesViewModel.onAdd(vehicle) else vehiclesViewModel.onUpdateUUID(it, vehicle) }
        // Returns to the previous screen: the list after adding, the details after editing.
        activity?.onBackPressed()
    }
}
