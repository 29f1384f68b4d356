// p6.g_2: androidx.room.RoomOpenDelegate, what a generated database's createOpenDelegate() returns.
package p6

typealias g_2 = androidx.room.RoomOpenDelegate
