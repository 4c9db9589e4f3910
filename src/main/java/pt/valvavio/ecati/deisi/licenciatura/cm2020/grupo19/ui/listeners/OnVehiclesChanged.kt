package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.listeners

import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.entities.Vehicle

/* interface usada para intermediar alterações na Lista de Veiculos, entre o viewModel e o fragmento */
interface OnVehiclesChanged {
    fun onVehiclesChanged(vehicles:List<Vehicle>)
}
