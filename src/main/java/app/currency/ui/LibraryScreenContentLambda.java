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
 * Library code that R8 had merged into ScreenContentLambda, moved out whole: kind 8 (a state
 * snapshot read) and kinds 26 to 28 and the catch-all (Compose savers of annotated-text entries,
 * values, float pairs and unit pairs). Private or internal library code that no bridge serves; it
 * stays out of the build.
 */
public final class LibraryScreenContentLambda implements Function2 {

    public final int kind;

    public LibraryScreenContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        switch (this.kind) {
            case 8:
                // The first argument is ignored. Only the state held in obj2 is read, and its
                // snapshot is returned as is.
                return ((app.overscroll.StateBox) obj2).state.snapshot();
            case 26:
                y2.SaveScope $this$withStyle = (y2.SaveScope) obj;
                l4.TextEntry it = (l4.TextEntry) obj2;
                // Saves an entry as a two-element list: the key first, then the content saved
                // through contentSaver. Changing this order changes the saved layout.
                return ListFactory.of(new Object[]{it.key, l4.TextSavers.save(it.content, l4.TextSavers.contentSaver, $this$withStyle)});
            case 27:
                y2.SaveScope $this$fold = (y2.SaveScope) obj;
                x4.ValueBox it2 = (x4.ValueBox) obj2;
                // The saved form is the bare value with no list wrapper, unlike the neighbouring
                // cases.
                return it2.value;
            case 28:
                y2.SaveScope $this$fold2 = (y2.SaveScope) obj;
                x4.FloatPair it3 = (x4.FloatPair) obj2;
                // The two floats are boxed into a Float array so the list holds exactly two
                // elements in first, second order.
                return ListFactory.of(new Float[]{it3.first, it3.second});
            default:
                y2.SaveScope $this$fold3 = (y2.SaveScope) obj;
                x4.UnitPair it4 = (x4.UnitPair) obj2;
                // Each half is wrapped in a PackedUnit before going through unitSaver, producing a
                // two-element list of saved units.
                return ListFactory.of(new Object[]{l4.TextSavers.save(new ui.unit.PackedUnit(it4.first), l4.TextSavers.unitSaver, $this$fold3), l4.TextSavers.save(new ui.unit.PackedUnit(it4.second), l4.TextSavers.unitSaver, $this$fold3)});
        }
    }
}
