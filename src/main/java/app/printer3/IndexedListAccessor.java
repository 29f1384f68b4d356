/*
 * Takes a Number index, calls items.get with it and returns null; every caseIndex, including the
 * default branch, performs that same single read.
 */
package app.printer3;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class IndexedListAccessor implements Function1 {

    public final List items;

    public IndexedListAccessor(int caseIndex, List items) {
        this.caseIndex = caseIndex;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Number argument fails this cast, and an index outside 0 to items.size() - 1 makes
        // get throw IndexOutOfBoundsException, for example index 3 on a three-item list.
        int index = ((Number) obj).intValue();
        switch (caseIndex) {
            case 0:
                items.get(index);
                return null;

            case 1:
                items.get(index);
                return null;

            case 2:
                items.get(index);
                return null;

            case 3:
                items.get(index);
                return null;

            case 4:
                items.get(index);
                return null;

            case 5:
                items.get(index);
                return null;

            case 6:
                items.get(index);
                return null;

            default:
                items.get(index);
                return null;
        }
    }

    public final int caseIndex;
}
