package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.listenersInt

/* interface usada para intermediar visualização de detalhes do veiculo */
interface OnShowVehicleDetails {

    /**
     * Vehicles are identified by a uuid string, not an integer id like parks.
     */
    fun onShowVehicleDetails(uuid: String)

}
