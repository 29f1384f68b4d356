/*
 * A MigrationState value that carries no fields; every instance is equal to every other and shares
 * one constant hash.
 */
package app.fiscal4;

public final class CompleteState extends MigrationState {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof CompleteState);
    }

    @Override
    public final int hashCode() {
        return 670253003;
    }

    @Override
    public final String toString() {
        return "Complete(message=Certificate Manager Test Complete)";
    }
}
