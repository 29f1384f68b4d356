/*
 * Maps an integer index to a constructor call: each invoke() builds a fresh object, passing it the
 * one database instance held since construction. Indexes 0 to 22 each select a distinct class, and
 * every other value, negative ones included, falls to the default branch. No instance is cached,
 * so two calls with the same index yield two separate objects sharing that database.
 */
package app.database.migrations;

import app.sync.e1_2;
import app.sync.e2_2;
import app.sync.k0_2;

import net.lorsavia.zw.wiiva.data.local.AppDatabase_Impl;

import app.orders.store.a0_2;
import app.orders.store.c1_2;
import app.orders.store.e_2;
import app.orders.store.g0_2;
import app.orders.store.h0_2;
import app.orders.store.i0_2;
import app.orders.store.i_2;
import app.orders.store.l;
import app.orders.store.n0_2;
import app.orders.store.n_2;
import app.orders.store.o0_2;
import app.orders.store.p0;
import app.orders.store.p_2;
import app.orders.store.q0_2;
import app.orders.store.r_2;
import app.orders.store.s_2;
import app.orders.store.u0_2;
import app.orders.store.u_2;
import app.orders.store.x_2;
import kotlin.jvm.functions.Function0;

/**
 * Exposed as a no-argument function so a caller can hold one factory per index and create
 * instances lazily, only when invoke() is called.
 */
public final class DaoFactory implements Function0 {
    /**
     * Fixed at construction; it alone decides which class invoke() builds.
     */
    public final int index;
    /**
     * Handed unchanged to every constructor below, so all built objects share this database.
     */
    public final AppDatabase_Impl database;

    public DaoFactory(AppDatabase_Impl database, int index) {
        this.index = index;
        this.database = database;
    }

    // Returns a new instance bound to the database, chosen by index
    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return new a0_2(database);
            case 1:
                return new i_2(database);
            case 2:
                return new c1_2(database);
            case 3:
                return new h0_2(database);
            case 4:
                return new n0_2(database);
            case 5:
                return new i0_2(database);
            case 6:
                return new q0_2(database);
            case 7:
                return new e1_2(database);
            case 8:
                return new p0(database);
            case 9:
                return new u0_2(database);
            case 10:
                return new s_2(database);
            case 11:
                return new g0_2(database);
            case 12:
                return new n_2(database);
            case 13:
                return new u_2(database);
            case 14:
                return new l(database);
            case 15:
                // Fully qualified because the imported app.sync.e1_2 used at index 7 has the same
                // simple name; this is a different class from package qp.
                return new qp.e1_2(database);
            case 16:
                return new e2_2(database);
            case 17:
                return new k0_2(database);
            case 18:
                return new x_2(database);
            case 19:
                return new o0_2(database);
            case 20:
                return new r_2(database);
            case 21:
                return new p_2(database);
            case 22:
                return new e_2(database);
            // Any index outside 0 to 22 lands here rather than failing, so an out-of-range index
            // silently yields a qp.c_2 instance.
            default:
                return new qp.c_2(database);
        }
    }
}
