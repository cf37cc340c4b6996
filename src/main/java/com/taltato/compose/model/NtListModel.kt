package com.taltato.compose.model

/*The model for NtList*/
data class NtListModel(
    /*The content items inside the list*/
    val list : List<NtListItemModel>
)
