/*
 * Maps Stage ordinals to case numbers 1 to 3; any unlisted stage reads 0.
 */
package com.brilelor.library.integrations.usecase;

// Ordinal-to-case table for switches over the Jalravo order stage.
public final class UpdateJalravoOrderStageSwitchMap {
    public static final int[] stageMap = new int[UpdateJalravoOrderStageUseCase.Argument.Stage.values().length];

    static {
        // IN_KITCHEN, READY_FOR_COLLECTION and COLLECTED get 1, 2 and 3, so
        // stageMap[COLLECTED.ordinal()] yields 3.
        stageMap[UpdateJalravoOrderStageUseCase.Argument.Stage.IN_KITCHEN.ordinal()] = 1;
        stageMap[UpdateJalravoOrderStageUseCase.Argument.Stage.READY_FOR_COLLECTION.ordinal()] = 2;
        stageMap[UpdateJalravoOrderStageUseCase.Argument.Stage.COLLECTED.ordinal()] = 3;
    }
}
