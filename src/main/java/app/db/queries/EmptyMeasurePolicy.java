/*
 * Shared measure rule that lays a node out at the width and height Constraints reads from the
 * packed constraints j. It reports no alignment lines and uses a fixed placement lambda. The list
 * of children is never measured.
 */
package app.db.queries;

import collections.EmptyMap;

import ui.unit.Constraints;

import java.util.List;

import measure.MeasureContext;
import measure.MeasureOutcome;
import measure.MeasureRule;

import placement.PlacementLambda;

public final class EmptyMeasurePolicy implements MeasureRule {
    public static final EmptyMeasurePolicy INSTANCE = new EmptyMeasurePolicy();

    @Override
    public final MeasureOutcome measure(MeasureContext measureContext, List list, long j) {
        int i = Constraints.widthOf(j);
        int i2 = Constraints.heightOf(j);
        PlacementLambda placementLambda = new PlacementLambda(11);
        return measureContext.layout(i, i2, EmptyMap.INSTANCE, placementLambda);
    }
}
