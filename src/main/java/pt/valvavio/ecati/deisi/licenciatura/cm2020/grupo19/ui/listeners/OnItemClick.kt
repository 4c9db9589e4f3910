package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.listeners

/* interface usada para intermediar click ao item de uma lista e o utilizador ver detalhes sobre o mesmo */
interface OnItemClick {

    /**
     * position is the index of the clicked item in the list being shown.
     */
    fun onItemClick(position: Int)
}
