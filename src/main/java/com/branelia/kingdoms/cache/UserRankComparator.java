/*
 * Orders users by descending rank: ranks 2 and 9 compare as 9 minus 2, so 9 sorts first.
 */
package com.branelia.kingdoms.cache;

import com.branelia.kingdoms.cache2.User;

import java.util.Comparator;

/**
 * sorts users by rank, highest first.
 */
final class UserRankComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        User u1 =(User)o1;
        User u2 =(User)o2;
        return u2.getRank()-u1.getRank();
    }
}
