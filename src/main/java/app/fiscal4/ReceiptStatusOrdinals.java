package app.fiscal4;

import w.s_2;

public abstract class ReceiptStatusOrdinals {
    // maps each ordinal to its branch number; unmapped ordinals stay 0
    public static final int[] indexMap;

    static {
        // The array is sized to the length of s_2.q(7), the values of a 7-entry enum. Every index
        // written below must stay within that length.
        int[] iArr = new int[s_2.q(7).length];
        try {
            // Example: indexMap[2] is 1, indexMap[5] is 3, and indexMap[0] stays 0.
            iArr[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[5] = 3;
        } catch (NoSuchFieldError e) {
        }
        indexMap = iArr;
    }
}
