package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.listeners

/* interface usada para intermediar visualização de detalhes do parque */
interface OnShowParkDetails {

    /**
     * id is the numeric park id, the same one ParksViewModel.getById takes.
     */
    fun onShowParkDetails(id: Int)
}
