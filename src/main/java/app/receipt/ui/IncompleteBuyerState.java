/*
 * A ReviewStep variant that carries the list of missing buyer fields, with value equality based on
 * that list.
 */
package app.receipt.ui;

import java.util.ArrayList;

public final class IncompleteBuyerState extends ReviewStep {
    public final ArrayList missingFields;

    public IncompleteBuyerState(ArrayList arrayList) {
        // Stores the list as given, so later changes to it change the results of equals and
        // hashCode. A null list makes both throw NullPointerException.
        this.missingFields = arrayList;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof IncompleteBuyerState)) {
                return false;
            }
            IncompleteBuyerState that = (IncompleteBuyerState) other;
            if (!this.missingFields.equals(that.missingFields)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.missingFields.hashCode();
    }

    @Override
    public final String toString() {
        return "IncompleteBuyer(missingFields=" + this.missingFields + ")";
    }
}
