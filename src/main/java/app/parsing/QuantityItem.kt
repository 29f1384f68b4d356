package app.parsing

/** One ticket line read from printed text: how many of what, as in "3× Bread". */
data class QuantityItem(val quantity: Int, val name: String)
