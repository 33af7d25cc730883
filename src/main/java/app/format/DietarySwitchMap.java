/*
 * Maps each Menu2.DietaryLabel to a case number from 1 to 18, so a switch over labels can branch
 * on a fixed int rather than on ordinal values. The array is sized by the enum's values and filled
 * once in the static initializer, on first use of the class.
 */
package app.format;

import com.brilelor.base.core.view.model.Menu2;

public final class DietarySwitchMap {
    /**
     * Indexed by ordinal; a label not set below would read 0, which matches no case number.
     */
    public static final int[] $SwitchMap$com$orderun$base$core$view$model$Menu2$DietaryLabel;

    static {
        // Sizing from values() keeps the array as long as the enum, so indexing any label by its
        // ordinal stays in bounds.
        int[] iArr = new int[Menu2.DietaryLabel.values().length];
        $SwitchMap$com$orderun$base$core$view$model$Menu2$DietaryLabel = iArr;
        iArr[Menu2.DietaryLabel.VEGAN.ordinal()] = 1;
        iArr[Menu2.DietaryLabel.VEGETARIAN.ordinal()] = 2;
        iArr[Menu2.DietaryLabel.SPICY.ordinal()] = 3;
        iArr[Menu2.DietaryLabel.HALAL.ordinal()] = 4;
        iArr[Menu2.DietaryLabel.KOSHER.ordinal()] = 5;
        iArr[Menu2.DietaryLabel.CONTAINS_CELERY.ordinal()] = 6;
        iArr[Menu2.DietaryLabel.CONTAINS_GLUTEN.ordinal()] = 7;
        iArr[Menu2.DietaryLabel.CONTAINS_CRUSTACEANS.ordinal()] = 8;
        iArr[Menu2.DietaryLabel.CONTAINS_EGGS.ordinal()] = 9;
        iArr[Menu2.DietaryLabel.CONTAINS_FISH.ordinal()] = 10;
        iArr[Menu2.DietaryLabel.CONTAINS_LUPIN.ordinal()] = 11;
        iArr[Menu2.DietaryLabel.CONTAINS_MILK.ordinal()] = 12;
        iArr[Menu2.DietaryLabel.CONTAINS_MOLLUSCS.ordinal()] = 13;
        iArr[Menu2.DietaryLabel.CONTAINS_MUSTARD.ordinal()] = 14;
        iArr[Menu2.DietaryLabel.CONTAINS_NUTS.ordinal()] = 15;
        iArr[Menu2.DietaryLabel.CONTAINS_SESAME_SEEDS.ordinal()] = 16;
        iArr[Menu2.DietaryLabel.CONTAINS_SOYA.ordinal()] = 17;
        iArr[Menu2.DietaryLabel.CONTAINS_SULPHUR_DIOXIDE.ordinal()] = 18;
    }
}
