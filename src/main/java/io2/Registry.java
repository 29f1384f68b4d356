/*
 * Loading this class sets CODE to 0 and registers one ClockSource built with 28 through Registrar.
 */
package io2;

import app.clock.ClockSource;

import app.util.Registrar;

public abstract class Registry {

    public static final int CODE;

    static {

        CODE = 0;

        Registrar.register(new ClockSource(28));
    }
}
