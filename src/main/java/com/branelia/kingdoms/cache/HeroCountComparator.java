/*
 * Orders heroes by descending count: the second count minus the first. For counts 3 and 7 it
 * returns 4, so 7 sorts first.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.Hero;

import java.util.Comparator;

/**
 * sorts heroes by count, largest first, with no tie-break.
 */
final class HeroCountComparator implements Comparator {

    final HeroList outer;

    HeroCountComparator(HeroList outer) {
        this.outer = outer;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Hero h1 = (Hero) o1;
        Hero h2 = (Hero) o2;
        return h2.getCount() - h1.getCount();
    }
}
