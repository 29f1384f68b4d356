package app.theme;

import l4.m0_2;

import app.payment.ui.f7_2;

import o2.y0_2;

import p4.p_2;
import p4.u_2;

import vk.m_2;

/**
 * A single typography instance, built once in the static initializer.
 */
public abstract class TypographyDefaults {
    public static final f7_2 typography;

    static {
        q4.b_2[] fontsA = new q4.b_2[1];
        q4.b_2[] fontsB = new q4.b_2[1];
        q4.a_2 loader = new q4.a_2();
        u_2 family = u_2.X;
        // Both families use the same loader and u_2.X with flag true. They are separate p_2
        // instances with identical contents.
        fontsB[0] = new q4.b_2(loader, family, true);
        p_2 familyB = new p_2(m_2.c(fontsB));
        fontsA[0] = new q4.b_2(loader, family, true);
        p_2 familyA = new p_2(m_2.c(fontsA));
        m0_2 styleD = y0_2.d;
        m0_2 styleE = y0_2.e;
        m0_2 styleF = y0_2.f;
        m0_2 styleG = y0_2.g;
        m0_2 styleH = y0_2.h;
        m0_2 styleI = y0_2.i;
        m0_2 styleM = y0_2.m;
        m0_2 styleN = y0_2.n;
        m0_2 styleO = y0_2.o;
        m0_2 styleA = y0_2.a;
        m0_2 styleB = y0_2.b;
        m0_2 styleC = y0_2.c;
        m0_2 styleJ = y0_2.j;
        m0_2 styleK = y0_2.k;
        m0_2 styleL = y0_2.l;
        p_2 sharedFamily;
        // Styles d, e, f, g, h, i, m, n and o take familyA, and a, b, c, j, k and l take familyB.
        // f7_2 arguments are positional, so reordering them moves styles between slots. 16777183
        // is 0xFFFFDF: the low 24 bits are all set except bit 5, which is 32.
        typography = new f7_2(m0_2.a(styleD, 0L, 0L, null, sharedFamily = familyA, 0L, 0L, null, 16777183), m0_2.a(styleE, 0L, 0L, null, sharedFamily, 0L, 0L, null, 16777183), m0_2.a(styleF, 0L, 0L, null, sharedFamily, 0L, 0L, null, 16777183), m0_2.a(styleG, 0L, 0L, null, sharedFamily, 0L, 0L, null, 16777183), m0_2.a(styleH, 0L, 0L, null, sharedFamily, 0L, 0L, null, 16777183), m0_2.a(styleI, 0L, 0L, null, sharedFamily, 0L, 0L, null, 16777183), m0_2.a(styleM, 0L, 0L, null, sharedFamily, 0L, 0L, null, 16777183), m0_2.a(styleN, 0L, 0L, null, sharedFamily, 0L, 0L, null, 16777183), m0_2.a(styleO, 0L, 0L, null, sharedFamily, 0L, 0L, null, 16777183), m0_2.a(styleA, 0L, 0L, null, familyB, 0L, 0L, null, 16777183), m0_2.a(styleB, 0L, 0L, null, familyB, 0L, 0L, null, 16777183), m0_2.a(styleC, 0L, 0L, null, familyB, 0L, 0L, null, 16777183), m0_2.a(styleJ, 0L, 0L, null, familyB, 0L, 0L, null, 16777183), m0_2.a(styleK, 0L, 0L, null, familyB, 0L, 0L, null, 16777183), m0_2.a(styleL, 0L, 0L, null, familyB, 0L, 0L, null, 16777183));
    }
}
