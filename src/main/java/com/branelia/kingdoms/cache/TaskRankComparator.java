package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.User;

import java.util.Comparator;

/**
 * sorts tasks by rank, highest first.
 */
final class TaskRankComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        User t1 =(User)o1;
        User t2 =(User)o2;
        return t2.getRank()-t1.getRank();
    }
}
