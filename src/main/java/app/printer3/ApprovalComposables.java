/*
 * Draws one of sixteen button or scaffold variants, picked by caseIndex, each wired to the same
 * click action. Cases 0 and 1 draw filled and outlined buttons with fixed test tags, and most
 * other cases draw an IconButton whose content lambda comes from PrinterComposables,
 * CustomerScreens, CashierScreens or ExchangeRateScreens. Cases 3, 5, 12 and 14 draw a Scaffold
 * and nest a new instance of the next index through x2.g_2.d, so 3 leads to 4, 5 to 6, 12 to 13
 * and 14 to the default branch. Every branch may skip its work when the Composer reports no
 * change.
 */
package app.printer3;

import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Composer;
import app.cashier.CashierScreens;
import app.exchangerate.ExchangeRateScreens;
import app.payment.ui.CardDefaults;
import androidx.compose.material3.ColorScheme;
import app.payment.ui.IconButtonComposable;
import app.payment.ui.LocalColorScheme;
import app.payment.ui.ScaffoldKt;
import app.print.PrinterComposables;
import app.query.ModifierCompanion;
import androidx.compose.ui.Modifier;
import app.ui.customer.CustomerScreens;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.lang.Unit;
import app.payment.ui.ColorSchemeRoles;

public final class ApprovalComposables implements Function2 {

    /**
     * Click callback given to every button; the Scaffold cases pass it on to the nested instance,
     * so the inner button fires the same action.
     */
    public final Function0 action;

    /**
     * caseIndex 15, or any value outside 0 to 14, selects the default branch.
     */
    public ApprovalComposables(int caseIndex, Function0 action) {
        this.caseIndex = caseIndex;
        this.action = action;
    }

    /**
     * Returns Unit after at most one component call; obj1 must be an Integer for the int cast to
     * succeed.
     */
    @Override
    public final Object invoke(Object obj0, Object obj1) {
        Composer composer = (Composer) obj0;
        // int0 carries the Composer's change flags, and each branch tests its low two bits.
        int int0 = (int) obj1;
        // Base Modifier that test tags are added to in cases 0, 1, 9 and 10.
        Modifier companion = ModifierCompanion.INSTANCE;
        Function0 action = this.action;
        switch (caseIndex) {
            case 0: {
                // The first argument is false only when int0 & 3 equals 2, for example int0 = 2 or
                // 6; then the Composer may skip and skipToGroupEnd keeps the earlier output.
                if (composer.shouldExecute(2 != (3 & int0), 1 & int0)) {
                    // Filled button tagged understoodButton, so UI queries can locate it, with
                    // DialogScreens.dialogLambdaW as its content and the remaining optional
                    // parameters left null.
                    IconButtonComposable.Button(
                            action,
                            TestTagKt.testTag(companion, "understoodButton"),
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            DialogScreens.dialogLambdaW,
                            composer,
                            805306416,
                            508
                    );
                } else {
                    // Skipping leaves the group's previous content in place instead of redrawing
                    // it.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 1: {
                if (composer.shouldExecute(2 != (3 & int0), 1 & int0)) {
                    // Outlined variant tagged cancelApprovalButton, with content
                    // DialogScreens.dialogLambdaX; the call has the same shape as case 0 but with
                    // one fewer null argument.
                    IconButtonComposable.OutlinedButton(
                            action,
                            TestTagKt.testTag(companion, "cancelApprovalButton"),
                            false,
                            null,
                            null,
                            null,
                            null,
                            DialogScreens.dialogLambdaX,
                            composer,
                            805306416,
                            508
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 2: {
                if (composer.shouldExecute(2 != (3 & int0), 1 & int0)) {
                    // Untagged IconButton whose content is PrinterComposables.printerStatusLambda;
                    // cases 4, 6, 7, 8, 11, 13 and the default use this same call with other
                    // content.
                    IconButtonComposable.IconButton(
                            action,
                            null,
                            false,
                            null,
                            null,
                            PrinterComposables.printerStatusLambda,
                            composer,
                            1572864,
                            62
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 3: {
                if (composer.shouldExecute(2 != (3 & int0), 1 & int0)) {
                    // Scaffold whose first argument is printerErrorLambda and whose third is the
                    // x2.g_2.d result for a new instance with index 4, which draws an IconButton
                    // using the same action.
                    ScaffoldKt.Scaffold(
                            PrinterComposables.printerErrorLambda,
                            null,
                            x2.g_2.d(2103133390, new ApprovalComposables(4, action), composer),
                            null,
                            0.0f,
                            null,
                            null,
                            composer,
                            390,
                            250
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 4: {
                if (composer.shouldExecute(2 != (3 & int0), 1 & int0)) {
                    // Reached as the nested content of case 3; shows printerEmptyLambda.
                    IconButtonComposable.IconButton(
                            action,
                            null,
                            false,
                            null,
                            null,
                            PrinterComposables.printerEmptyLambda,
                            composer,
                            1572864,
                            62
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 5: {
                if (composer.shouldExecute(2 != (3 & int0), 1 & int0)) {
                    // Same layout as case 3, but with printerBadgeLambda first and a nested
                    // instance of index 6.
                    ScaffoldKt.Scaffold(
                            PrinterComposables.printerBadgeLambda,
                            null,
                            x2.g_2.d(-151296506, new ApprovalComposables(6, action), composer),
                            null,
                            0.0f,
                            null,
                            null,
                            composer,
                            390,
                            250
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 6: {
                if (composer.shouldExecute(2 != (3 & int0), 1 & int0)) {
                    // Reached as the nested content of case 5; shows printerDividerLambda.
                    IconButtonComposable.IconButton(
                            action,
                            null,
                            false,
                            null,
                            null,
                            PrinterComposables.printerDividerLambda,
                            composer,
                            1572864,
                            62
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 7: {
                if (composer.shouldExecute(2 != (3 & int0), 1 & int0)) {
                    // Standalone untagged IconButton showing printerSubtitleLambda; no case in
                    // this class nests index 7.
                    IconButtonComposable.IconButton(
                            action,
                            null,
                            false,
                            null,
                            null,
                            PrinterComposables.printerSubtitleLambda,
                            composer,
                            1572864,
                            62
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 8: {
                if (composer.shouldExecute(2 != (3 & int0), 1 & int0)) {
                    // Standalone untagged IconButton showing printerActionLambda; no case in this
                    // class nests index 8 either.
                    IconButtonComposable.IconButton(
                            action,
                            null,
                            false,
                            null,
                            null,
                            PrinterComposables.printerActionLambda,
                            composer,
                            1572864,
                            62
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 9: {
                if (composer.shouldExecute(2 != (3 & int0), 1 & int0)) {
                    // Tagged backButton with CustomerScreens.composableLambda1; case 10 uses the
                    // same tag, so the two cannot be told apart by tag alone if drawn on one
                    // screen.
                    IconButtonComposable.IconButton(
                            action,
                            TestTagKt.testTag(companion, "backButton"),
                            false,
                            null,
                            null,
                            CustomerScreens.composableLambda1,
                            composer,
                            1572912,
                            60
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 10: {
                if (composer.shouldExecute(2 != (3 & int0), 1 & int0)) {
                    // Same as case 9 except for the content, CustomerScreens.composableLambda3.
                    IconButtonComposable.IconButton(
                            action,
                            TestTagKt.testTag(companion, "backButton"),
                            false,
                            null,
                            null,
                            CustomerScreens.composableLambda3,
                            composer,
                            1572912,
                            60
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 11: {
                if (composer.shouldExecute(2 != (3 & int0), 1 & int0)) {
                    // Untagged IconButton drawing CashierScreens.contentLambda.
                    IconButtonComposable.IconButton(
                            action,
                            null,
                            false,
                            null,
                            null,
                            CashierScreens.contentLambda,
                            composer,
                            1572864,
                            62
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 12: {
                if (composer.shouldExecute(2 != (3 & int0), 1 & int0)) {
                    // elevation and key are read before the Scaffold; key is the composition local
                    // from which the current ColorScheme is consumed three times below.
                    float elevation = CardDefaults.elevation;
                    ProvidableCompositionLocal key = LocalColorScheme.key;
                    // Scaffold with ExchangeRateScreens.rowLambda first, a nested instance of
                    // index 13 third, and a CardDefaults.textStyleFor value built from the
                    // surface, onSurface and onSurface roles plus 0L.
                    ScaffoldKt.Scaffold(
                            ExchangeRateScreens.rowLambda,
                            null,
                            x2.g_2.d(
                                    1580529285,
                                    new ApprovalComposables(13, action),
                                    composer
                            ),
                            null,
                            0.0f,
                            null,
                            CardDefaults.textStyleFor(
                                    ColorSchemeRoles.surface((ColorScheme) composer.consume(key)),
                                    ColorSchemeRoles.onSurface((ColorScheme) composer.consume(key)),
                                    ColorSchemeRoles.onSurface((ColorScheme) composer.consume(key)),
                                    0L,
                                    composer,
                                    50
                            ),
                            composer,
                            390,
                            186
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 13: {
                if (composer.shouldExecute(2 != (3 & int0), 1 & int0)) {
                    // Nested content of case 12; shows ExchangeRateScreens.formLambda.
                    IconButtonComposable.IconButton(
                            action,
                            null,
                            false,
                            null,
                            null,
                            ExchangeRateScreens.formLambda,
                            composer,
                            1572864,
                            62
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 14: {
                if (composer.shouldExecute(2 != (3 & int0), 1 & int0)) {
                    // Reads the same two values as case 12 before building its Scaffold.
                    float elevation = CardDefaults.elevation;
                    ProvidableCompositionLocal key = LocalColorScheme.key;
                    // Differs from case 12 in its first lambda, topBarLambda, in passing onSurface
                    // as the fourth colour instead of 0L, and in the last argument to
                    // textStyleFor, 34 instead of 50; it nests index 15.
                    ScaffoldKt.Scaffold(
                            ExchangeRateScreens.topBarLambda,
                            null,
                            x2.g_2.d(
                                    -654719691,
                                    new ApprovalComposables(15, action),
                                    composer
                            ),
                            null,
                            0.0f,
                            null,
                            CardDefaults.textStyleFor(
                                    ColorSchemeRoles.surface((ColorScheme) composer.consume(key)),
                                    ColorSchemeRoles.onSurface((ColorScheme) composer.consume(key)),
                                    ColorSchemeRoles.onSurface((ColorScheme) composer.consume(key)),
                                    ColorSchemeRoles.onSurface((ColorScheme) composer.consume(key)),
                                    composer,
                                    34
                            ),
                            composer,
                            390,
                            186
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            // Handles index 15, which case 14 nests, and any unlisted index, drawing an untagged
            // IconButton with ExchangeRateScreens.fabLambda.
            default: {
                if (composer.shouldExecute(2 != (3 & int0), 1 & int0)) {
                    IconButtonComposable.IconButton(
                            action,
                            null,
                            false,
                            null,
                            null,
                            ExchangeRateScreens.fabLambda,
                            composer,
                            1572864,
                            62
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    // Selects which of the merged lambda bodies invoke runs.
    public final int caseIndex;
}
