/*
 * Composable content held as a two-argument function: invoke receives a Composer and an Integer
 * and replays the stored arguments into one of two composable calls, chosen by mSwitchId. Kind 0
 * calls AsyncImages.image, and kind 1 calls MaterialFields.field.
 */
package app.db.queries;

import app.bridge2.ComposeHelpers;
import androidx.compose.runtime.Composer;
import app.query.LayoutConfig;
import app.query.QueryState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import graphics.GraphicsShape;

import interaction.InputSource;

import material.FieldColors;
import material.FieldOptions;
import material.MaterialFields;

import measure.ScaleSetting;

import units.Unit;

public final class PainterLambda implements Function2 {
    /**
     * Holds the QueryState in both kinds; the other slots change meaning with the kind.
     */
    public final QueryState mArg0;
    public final Object mArg1;
    public final Object mArg2;
    public final Object mArg3;
    public final Object mArg4;
    public final Object mArg5;
    public final int mFlags0;
    public final int mFlags1;
    public final int mSwitchId;

    public PainterLambda(QueryState queryState, GraphicsShape graphicsShape, FieldColors fieldColors, FieldOptions fieldOptions, InputSource inputSource, Function3 threeArgFunction, int i, int i2) {
        this.mSwitchId = 1;
        this.mArg0 = queryState;
        this.mArg1 = graphicsShape;
        this.mArg2 = fieldColors;
        this.mArg3 = fieldOptions;
        this.mArg4 = inputSource;
        this.mArg5 = threeArgFunction;
        this.mFlags0 = i;
        this.mFlags1 = i2;
    }

    /**
     * The image form stores the model and the text in mArg1 and mArg2, so the query state can stay
     * in mArg0.
     */
    public PainterLambda(ImageModel imageModel, String str, QueryState queryState, Function1 function1, LayoutConfig layoutConfig, ScaleSetting scaleSetting, int i, int i2) {
        this.mSwitchId = 0;
        this.mArg1 = imageModel;
        this.mArg2 = str;
        this.mArg0 = queryState;
        this.mArg3 = function1;
        this.mArg4 = layoutConfig;
        this.mArg5 = scaleSetting;
        this.mFlags0 = i;
        this.mFlags1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mSwitchId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The Integer argument is only checked for null. Bit 0 is forced on before the
                // flags are updated, so an mFlags0 of 6 becomes 7, and both flag words go through
                // updateChangedFlags here.
                AsyncImages.image((ImageModel) this.mArg1, (String) this.mArg2, this.mArg0, (Function1) this.mArg3, (LayoutConfig) this.mArg4, (ScaleSetting) this.mArg5, composer, ComposeHelpers.updateChangedFlags(this.mFlags0 | 1), ComposeHelpers.updateChangedFlags(this.mFlags1));
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Here only mFlags0 is updated, with bit 0 forced on; mFlags1 is passed on as
                // stored.
                MaterialFields.field(this.mArg0, (GraphicsShape) this.mArg1, (FieldColors) this.mArg2, (FieldOptions) this.mArg3, (InputSource) this.mArg4, (Function3) this.mArg5, composer2, ComposeHelpers.updateChangedFlags(this.mFlags0 | 1), this.mFlags1);
                break;
        }
        return Unit.INSTANCE;
    }
}
