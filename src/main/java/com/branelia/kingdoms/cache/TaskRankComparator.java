package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.Task;

import java.util.Comparator;

/**
 * sorts tasks by rank, highest first.
 */
final class TaskRankComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        Task t1 =(Task)o1;
        Task t2 =(Task)o2;
        return t2.getRank()-t1.getRank();
    }
}
