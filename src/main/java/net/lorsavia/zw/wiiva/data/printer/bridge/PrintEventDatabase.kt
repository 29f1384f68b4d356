/*
 * Declares the print-event database's DAO accessor and a shared singleton slot that @Volatile
 * keeps visible across threads.
 */
package net.lorsavia.zw.wiiva.data.printer.bridge

import dao.PrintEventDao
import u7.r_2

abstract class PrintEventDatabase : r_2() {
    abstract fun printEventDao(): PrintEventDao

    companion object {
        @JvmField
        @Volatile
        var instance: PrintEventDatabase? = null
    }
}
