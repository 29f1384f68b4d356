// u7.g_2: androidx.room.InvalidationTracker.
package u7

typealias g_2 = androidx.room.InvalidationTracker
