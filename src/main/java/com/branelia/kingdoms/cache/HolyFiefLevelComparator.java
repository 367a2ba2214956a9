/*
 * Orders boxed Integer levels ascending by subtracting them; HolyFiefTable.listLevels uses it to
 * sort the distinct fief levels.
 */
package com.branelia.kingdoms.cache;

import java.util.Comparator;

final class HolyFiefLevelComparator implements Comparator {

    final HolyFiefTable outer;

    HolyFiefLevelComparator(HolyFiefTable outer) {
        this.outer = outer;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Integer first = (Integer) o1;
        Integer second = (Integer) o2;
        return first.intValue() - second.intValue();
    }
}
