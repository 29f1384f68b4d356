package app.enums;

public abstract class KotlinSuspendNames {
    /**
     * Holds the name kotlin.suspend; created once when the class loads.
     */
    public static final bn.c_2 SUSPEND_FQ_NAME = new bn.c_2("kotlin.suspend");

    static {
        new bn.a_2(vl.o_2.k, bn.e_2.e("suspend"));
    }
}
