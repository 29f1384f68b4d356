/*
 * Implements the print-event database over one table, print_events, creating its DAO lazily and
 * binding the open delegate to this instance.
 */
package net.lorsavia.zw.wiiva.data.printer.bridge

import dao.PrintEventDao
import dao.PrintEventDao_Impl
import androidx.sqlite.SQLiteConnection
import delegate.PrintEventOpenDelegate
import kotlin.reflect.KClass
import u7.g_2

public class PrintEventDatabase_Impl : PrintEventDatabase() {
  /**
   * Kotlin's lazy builds one PrintEventDao_Impl on the first printEventDao call and returns that
   * same instance afterwards.
   */
  private val daoLazy: Lazy<PrintEventDao> = lazy { PrintEventDao_Impl(this) }

  override fun c(map: LinkedHashMap<KClass<*>, Any>): List<Any> = ArrayList()

  override fun d(): g_2 {
    val fpsToCreate = LinkedHashMap<String, String>()
    val cToRemove = LinkedHashMap<String, Set<String>>()
    // Both maps are passed empty, and print_events is the only table name given.
    return g_2(this, fpsToCreate, cToRemove, "print_events")
  }

  override fun e(): p6.g_2 = PrintEventOpenDelegate(this)

  override fun i(): Set<KClass<*>> = LinkedHashSet()

  override fun j(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap = LinkedHashMap<KClass<*>, List<KClass<*>>>()
    // PrintEventDao is listed with an empty list, so it has no type converter classes.
    _typeConvertersMap.put(PrintEventDao::class, emptyList())
    return _typeConvertersMap
  }

  override fun printEventDao(): PrintEventDao = daoLazy.value

  override fun clearAllTables() {
    performClear(false, "print_events")
  }

  /** PrintEventOpenDelegate's onOpen: starts table invalidation on the opened connection. */
  fun onOpenConnection(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }
}
