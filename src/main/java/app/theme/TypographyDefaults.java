/*
 * Builds one shared Material 3 Typography when the class is first loaded. The static block makes
 * two font families, each wrapping a single q4.b_2 font made with the same loader, weight and
 * flag. It then copies fifteen base text styles from y0_2 through l4.m0_2.a, swapping in a font
 * family and passing the same zero, null and mask arguments to every call. The display, headline
 * and title slots get one family, and the body and label slots get the other.
 */
package app.theme;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.material3.Typography;

import o2.y0_2;

import p4.FontListFontFamilies;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;
import p4.u_2;

import vk.m_2;

public abstract class TypographyDefaults {
    /**
     * Assigned once in the static block, so every reader gets the same instance.
     */
    public static final Typography typography;

    static {
        q4.b_2[] fontsA = new q4.b_2[1];
        q4.b_2[] fontsB = new q4.b_2[1];
        q4.a_2 loader = new q4.a_2();
        FontWeight family = u_2.X;
        // Each array gets its own q4.b_2 instance, although both are built from identical
        // arguments, so the two families are separate objects.
        fontsB[0] = new q4.b_2(loader, family, true);
        FontListFontFamily familyB = FontListFontFamilies.p_2(m_2.c(fontsB));
        fontsA[0] = new q4.b_2(loader, family, true);
        FontListFontFamily familyA = FontListFontFamilies.p_2(m_2.c(fontsA));
        TextStyle styleD = y0_2.d;
        TextStyle styleE = y0_2.e;
        TextStyle styleF = y0_2.f;
        TextStyle styleG = y0_2.g;
        TextStyle styleH = y0_2.h;
        TextStyle styleI = y0_2.i;
        TextStyle styleM = y0_2.m;
        TextStyle styleN = y0_2.n;
        TextStyle styleO = y0_2.o;
        TextStyle styleA = y0_2.a;
        TextStyle styleB = y0_2.b;
        TextStyle styleC = y0_2.c;
        TextStyle styleJ = y0_2.j;
        TextStyle styleK = y0_2.k;
        TextStyle styleL = y0_2.l;
        FontListFontFamily sharedFamily;
        // Arguments follow the Typography constructor order: the first nine (display, headline,
        // title) use sharedFamily and the last six (body, label) use familyB.
        typography = new Typography(l4.m0_2.a(styleD, 0L, 0L, null, sharedFamily = familyA, 0L, 0L, null, 16777183), l4.m0_2.a(styleE, 0L, 0L, null, sharedFamily, 0L, 0L, null, 16777183), l4.m0_2.a(styleF, 0L, 0L, null, sharedFamily, 0L, 0L, null, 16777183), l4.m0_2.a(styleG, 0L, 0L, null, sharedFamily, 0L, 0L, null, 16777183), l4.m0_2.a(styleH, 0L, 0L, null, sharedFamily, 0L, 0L, null, 16777183), l4.m0_2.a(styleI, 0L, 0L, null, sharedFamily, 0L, 0L, null, 16777183), l4.m0_2.a(styleM, 0L, 0L, null, sharedFamily, 0L, 0L, null, 16777183), l4.m0_2.a(styleN, 0L, 0L, null, sharedFamily, 0L, 0L, null, 16777183), l4.m0_2.a(styleO, 0L, 0L, null, sharedFamily, 0L, 0L, null, 16777183), l4.m0_2.a(styleA, 0L, 0L, null, familyB, 0L, 0L, null, 16777183), l4.m0_2.a(styleB, 0L, 0L, null, familyB, 0L, 0L, null, 16777183), l4.m0_2.a(styleC, 0L, 0L, null, familyB, 0L, 0L, null, 16777183), l4.m0_2.a(styleJ, 0L, 0L, null, familyB, 0L, 0L, null, 16777183), l4.m0_2.a(styleK, 0L, 0L, null, familyB, 0L, 0L, null, 16777183), l4.m0_2.a(styleL, 0L, 0L, null, familyB, 0L, 0L, null, 16777183));
    }
}
