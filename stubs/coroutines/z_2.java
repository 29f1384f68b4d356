package coroutines;

/**
 * Stands for coroutines.z_2 of the obfuscated tree: the same class as no.z_2 (kotlinx.coroutines
 * top-level functions) under another home. Its members are no.z_2's.
 */
public final class z_2 extends no.z_2 {
    private z_2() {
    }
}
