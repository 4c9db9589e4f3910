package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.listeners

import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.data.local.entities.Park

/* interface usada para intermediar alterações na Lista de Parques, entre o viewModel e o fragmento */
interface OnParksChanged {
    /**
     * Called with the full current list, which replaces any previous one.
     */
    fun onParksChanged(parks: List<Park>)
}
