/*
 * Carries out the item form's commands on the shared ItemFormViewModel, chosen by caseIndex:
 * clearing a pending product or option, loading the item for a selected option, copying a
 * looked-up product into the form inputs, starting an ItemFormTask, or switching image mode and
 * unit type. All work is done by writing the view model's MutableStateFlow fields or by launching
 * work through no.z_2.z.
 */
package app.currency.ui;

import net.lorsavia.zw.wiiva.data.remote.integrations.openfoodfacts.OpenFoodFactsProduct;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;

public final class ProductFormActions implements Function0 {
    public final int caseIndex;
    public final ItemFormViewModel state;

    public ProductFormActions(ItemFormViewModel state, int index) {
        this.caseIndex = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Clears the pending product; case 3 does the same, while case 4 and the default
                // clear selectedOption instead.
                this.state.selectedCode.setValue(null);
                return uk.b0_2.a;
            case 1:
                MutableStateFlow mutableStateFlow2 = this.state.selectedOption;
                // A null option means nothing is pending, so the call then does nothing.
                String optionValue = (String) mutableStateFlow2.getValue();
                if (optionValue != null) {
                    ItemFormViewModel itemFormViewModel = this.state;
                    // The option is cleared before the load starts, so a second invoke right after
                    // sees null and launches no second ItemLoadCoroutine.
                    mutableStateFlow2.setValue(null);
                    no.z_2.z(androidx.lifecycle.x0_2.i(itemFormViewModel), null, null, new ItemLoadCoroutine(itemFormViewModel, optionValue, null, 0), 3);
                    return uk.b0_2.a;
                }
                return uk.b0_2.a;
            case 2:
                // Fill the form from the looked-up product
                ItemFormViewModel itemFormViewModel2 = this.state;
                MutableStateFlow mutableStateFlow22 = itemFormViewModel2.barcodeInput;
                MutableStateFlow mutableStateFlow23 = itemFormViewModel2.selectedCode;
                // Without a product in selectedCode, nothing is copied and selectedCode stays
                // null.
                OpenFoodFactsProduct openFoodFactsProduct = (OpenFoodFactsProduct) mutableStateFlow23.getValue();
                if (openFoodFactsProduct != null) {
                    mutableStateFlow22.setValue((String) mutableStateFlow22.getValue());
                    String abbreviatedProductName = openFoodFactsProduct.getAbbreviatedProductName();
                    // The name falls back from abbreviated name to English name to plain name; for
                    // example abbreviated null and English "Oat Milk" sets nameInput to "Oat
                    // Milk", while a value fo.p_2.I rejects leaves nameInput unchanged.
                    if (abbreviatedProductName == null && (abbreviatedProductName = openFoodFactsProduct.getProductNameEn()) == null) {
                        abbreviatedProductName = openFoodFactsProduct.getProductName();
                    }
                    if (abbreviatedProductName != null && !fo.p_2.I(abbreviatedProductName)) {
                        itemFormViewModel2.nameInput.setValue(abbreviatedProductName);
                    }
                    if (openFoodFactsProduct.getGenericNameEn() == null && openFoodFactsProduct.getGenericName() == null && openFoodFactsProduct.getIngredientsTextEn() == null) {
                        openFoodFactsProduct.getIngredientsText();
                    }
                    String imageFrontUrl = openFoodFactsProduct.getImageFrontUrl();
                    // Same fallback for the picture: front URL, then small front URL, then the
                    // general image URL.
                    if (imageFrontUrl == null && (imageFrontUrl = openFoodFactsProduct.getImageFrontSmallUrl()) == null) {
                        imageFrontUrl = openFoodFactsProduct.getImageUrl();
                    }
                    // The form switches to "Image" and keeps the product's picture as its image.
                    if (imageFrontUrl != null && !fo.p_2.I(imageFrontUrl)) {
                        itemFormViewModel2.imageMode.setValue("Image");
                        itemFormViewModel2.imageUri.setValue(android.net.Uri.parse(imageFrontUrl));
                    }
                    String code = openFoodFactsProduct.getCode();
                    // The SKU is set only from a non-null code that fo.p_2.I does not reject;
                    // otherwise the previous skuInput stays.
                    if (code != null && !fo.p_2.I(code)) {
                        itemFormViewModel2.skuInput.setValue(openFoodFactsProduct.getCode());
                    }
                    // Clearing the product after copying means each looked-up product fills the
                    // form once.
                    mutableStateFlow23.setValue(null);
                    return uk.b0_2.a;
                }
                return uk.b0_2.a;
            case 3:
                this.state.selectedCode.setValue(null);
                return uk.b0_2.a;
            case 4:
                this.state.selectedOption.setValue(null);
                return uk.b0_2.a;
            case 5:
                ItemFormViewModel itemFormViewModel3 = this.state;
                // Unlike case 1, this launch has no precondition and clears no state first.
                no.z_2.z(androidx.lifecycle.x0_2.i(itemFormViewModel3), null, null, new ItemFormTask(itemFormViewModel3, null, 1), 3);
                return uk.b0_2.a;
            case 6:
                // Cases 6 to 9 write the fixed strings "Color", "Image", "Each" and "Weight";
                // "Image" is the same value case 2 sets when a picture is found.
                this.state.imageMode.setValue("Color");
                return uk.b0_2.a;
            case 7:
                this.state.imageMode.setValue("Image");
                return uk.b0_2.a;
            case 8:
                this.state.unitType.setValue("Each");
                return uk.b0_2.a;
            case 9:
                this.state.unitType.setValue("Weight");
                return uk.b0_2.a;
            default:
                this.state.selectedOption.setValue(null);
                return uk.b0_2.a;
        }
    }
}
