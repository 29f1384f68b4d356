/*
 * Names a combo and lists the ids of the items it groups.
 */
package net.lorsavia.zw.wiiva.domain.model

data class Combo(val id: String, val name: String, val itemIds: List<String>)
