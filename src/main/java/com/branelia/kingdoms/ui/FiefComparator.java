/*
 * Orders the army list of MyFiefPanel. Armies in battle come first, then those whose owner city id
 * equals the current user id, then city-owned ones, and last the rest by ascending army id.
 */
package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Army;

import java.util.Comparator;

final class FiefComparator implements Comparator {
    final MyFiefPanel owner;

    private FiefComparator(MyFiefPanel panel) {
        this.owner = panel;
    }

    /**
     * The byte argument only selects this constructor; its value is ignored and the panel is kept.
     */
    FiefComparator(MyFiefPanel panel, byte marker) {
        this(panel);
    }

    @Override
    public final int compare(Object first, Object second) {
        Army left = (Army) first;
        Army right = (Army) second;
        // Each rule decides only when the two sides differ; a pair that is equal on a rule falls
        // through to the next one.
        boolean leftInBattle = left.isInBattle();
        boolean rightInBattle = right.isInBattle();
        if (leftInBattle && !rightInBattle) {
            return -1;
        } else if (!leftInBattle && rightInBattle) {
            return 1;
        } else if (left.getOwnerCityId() == GameState.playerData.getUserId()
                && right.getOwnerCityId() != GameState.playerData.getUserId()) {
            return -1;
        } else if (left.getOwnerCityId() != GameState.playerData.getUserId()
                && right.getOwnerCityId() == GameState.playerData.getUserId()) {
            return 1;
        } else if (left.isCityOwned() && !right.isCityOwned()) {
            return -1;
        } else if (!left.isCityOwned() && right.isCityOwned()) {
            return 1;
        } else {
            // Example: two armies alike on all three flags with ids 7 and 12 give 7 - 12 = -5, so
            // id 7 sorts first.
            return (int) (left.getArmyId() - right.getArmyId());
        }

    }
}
