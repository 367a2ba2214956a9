/*
 * Orders heroes by descending count, then by descending getHeroProp().getSortIndex() on a tie. Two
 * heroes with count 5 and sort indexes 2 and 4 compare as 4 minus 2, so the one with index 4 sorts
 * first.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.Hero;

import java.util.Comparator;

/**
 * sorts heroes by count, largest first; equal counts fall back to type rank, highest first.
 */
final class HeroOrder implements Comparator {

    final HeroList outer;

    HeroOrder(HeroList outer) {
        this.outer = outer;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Hero o_1 = (Hero) o1;
        Hero o_2 = (Hero) o2;
        if (o_1.getCount() != o_2.getCount()) {
            return o_2.getCount() - o_1.getCount();
        } else {
            return o_2.getHeroProp().getSortIndex() - o_1.getHeroProp().getSortIndex();
        }
    }
}
