/*
 * Holds two public int bounds, low and high, with no ordering enforced.
 */
package com.branelia.kingdoms.cache2;

public final class Range
{
    public int low;
    public int high;
}
