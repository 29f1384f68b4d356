package app.currency.ui;

import app.payment.ui.LabelComposable;
import app.payment.ui.LocalThemeColors;
import app.payment.ui.NavButtonKt;
import androidx.compose.material3.ColorScheme;
import app.printsync.AddItemLabelKt;
import app.printsync.ArrowBackIcons;
import app.printsync.BackLabelKt;
import app.printsync.DeleteForeverIcons;
import app.printsync.ListFactory;
import app.printsync.SearchIcons;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import app.payment.ui.ColorSchemeRoles;

/**
 * The program's own ScreenContentLambda kind that nothing in the program builds, moved whole out of
 * ScreenContentLambda, which throws IllegalArgumentException for it: 7 (the items toolbar's "Reset
 * Items" button with its Filled.DeleteForever icon). It waits on the vector-icon names (o3, i3) that
 * no bridge serves yet; the class stays out of the build.
 */
public final class UnbuiltScreenContentLambda implements Function2 {

    public final int kind;

    public UnbuiltScreenContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        switch (this.kind) {
            case 7:
                Composer composer8 = (Composer) obj;
                changed = ((Number) obj2).intValue();
                if (composer8.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The icon is built once and cached.
                    o3.VectorIcon icon = DeleteForeverIcons.cache;
                    if (icon == null) {
                        // Path coordinates live in the 24 by 24 viewport given here.
                        o3.VectorIconBuilder builder = new o3.VectorIconBuilder("Filled.DeleteForever", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = o3.VectorDefaults.fillType;
                        i3.SolidFill fill = new i3.SolidFill(i3.ColorConstants.iconFill);
                        // The bin body is traced first and spans x 6 to 18 and y 7 to 21: it
                        // starts at (6,19), curves to (8,21), runs to (16,21), curves to (18,19)
                        // and goes up to y 7.
                        o3.VectorPathBuilder pathBuilder = app.init.PathHelpers.startPath(6.0f, 19.0f);
                        pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.horizontalLineToRelative(8.0f);
                        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.lineTo(18.0f, 7.0f);
                        pathBuilder.lineTo(6.0f, 7.0f);
                        pathBuilder.verticalLineToRelative(12.0f);
                        pathBuilder.close();
                        // The second subpath is the cross drawn inside the body, centred near
                        // (12,14).
                        pathBuilder.moveTo(8.46f, 11.88f);
                        pathBuilder.lineToRelative(1.41f, -1.41f);
                        pathBuilder.lineTo(12.0f, 12.59f);
                        pathBuilder.lineToRelative(2.12f, -2.12f);
                        pathBuilder.lineToRelative(1.41f, 1.41f);
                        pathBuilder.lineTo(13.41f, 14.0f);
                        pathBuilder.lineToRelative(2.12f, 2.12f);
                        pathBuilder.lineToRelative(-1.41f, 1.41f);
                        pathBuilder.lineTo(12.0f, 15.41f);
                        pathBuilder.lineToRelative(-2.12f, 2.12f);
                        pathBuilder.lineToRelative(-1.41f, -1.41f);
                        pathBuilder.lineTo(10.59f, 14.0f);
                        pathBuilder.lineToRelative(-2.13f, -2.12f);
                        pathBuilder.close();
                        // The last subpath is the lid: a 14-wide bar from x 5 to 19, y 4 to 6,
                        // with a handle notch rising to y 3 between x 9.5 and 14.5.
                        pathBuilder.moveTo(15.5f, 4.0f);
                        pathBuilder.lineToRelative(-1.0f, -1.0f);
                        pathBuilder.horizontalLineToRelative(-5.0f);
                        pathBuilder.lineToRelative(-1.0f, 1.0f);
                        pathBuilder.lineTo(5.0f, 4.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.horizontalLineToRelative(14.0f);
                        pathBuilder.lineTo(19.0f, 4.0f);
                        pathBuilder.close();
                        o3.VectorIconBuilder.addPath(builder, pathBuilder.nodes, fill);
                        icon = builder.build();
                        DeleteForeverIcons.cache = icon;
                    }
                    // Reuses the same themed content colour as case 6, so both toolbar icons
                    // follow the theme.
                    NavButtonKt.NavButton(icon, "Reset Items", null, ColorSchemeRoles.contentColor((ColorScheme) composer8.consume(LocalThemeColors.current)), composer8, 48, 4);
                } else {
                    composer8.skipToGroupEnd();
                }
                return uk.Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("UnbuiltScreenContentLambda kind " + this.kind);
        }
    }
}
