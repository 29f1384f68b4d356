/*
 * Zero-argument callback bound to a VatReturnViewModel: $r8$classId 0 passes a new
 * SuspendLambdaTask for the view model to no.z_2.z with x0_2.i(viewModel), and any other value
 * does the same with a CoroutineStep built from the current VAT return data.
 */
package app.coroutine;

import androidx.lifecycle.x0_2;

import net.lorsavia.zw.wiiva.domain.model.VATReturnData;

import uk.b0_2;
import kotlin.jvm.functions.Function0;

public final class VatReturnEffectLambda implements Function0 {
   public final int $r8$classId;
   public final VatReturnViewModel f$0;

   public VatReturnEffectLambda(VatReturnViewModel viewModel, int classId) {
      this.$r8$classId = classId;
      this.f$0 = viewModel;
   }

   @Override
   public final Object invoke() {
      switch (this.$r8$classId) {
         case 0: {
            VatReturnViewModel viewModel = this.f$0;
            no.z_2.z(x0_2.i(viewModel), null, null, new SuspendLambdaTask(viewModel, null, 0), 3);
            return b0_2.a;
         }
         default: {
            VatReturnViewModel viewModel = this.f$0;
            VATReturnData data = ((VATReturnUiState)viewModel.uiState.getValue()).getVatReturnData();
            // Null data means nothing is passed on; b0_2.a is still returned.
            if (data != null) {
               no.z_2.z(x0_2.i(viewModel), null, null, new CoroutineStep(viewModel, data, null, 0), 3);
            }

            return b0_2.a;
         }
      }
   }
}
