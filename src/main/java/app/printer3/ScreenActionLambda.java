package app.printer3;

import app.print.TicketComposables;

import b3.q_2;

import kotlin.jvm.functions.Function2;

import p2.b_2;
import androidx.compose.runtime.Composer;

import uk.b0_2;

/**
 * Composable lambda of shape (Composer, Integer) -> Unit that renders an int value either as
 * a count badge or as a ticket header, selected by index.
 */
public final class ScreenActionLambda implements Function2 {

    public final int index;
    public final int value;

    /**
     * Index 0 renders CountBadge; every other index, negatives included, renders
     * TicketComposables.Header.
     */
    public ScreenActionLambda(int value, int totalParams, int index) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer comp = (Composer) composer;
        int f;
        switch (index) {
            case 0:
                // Argument order differs between the two calls: CountBadge takes value, flag,
                // q_2.i, composer, and Header takes value, flag, composer.
                f = b_2.A(1);
                Screens.CountBadge(value, f, q_2.i, comp);
                break;
            default:
                f = b_2.A(1);
                TicketComposables.Header(value, f, comp);
                break;
        }
        return b0_2.a;
    }
}
