/*
 * Holds one reward entry as four plain values set and read through final accessors with no
 * validation.
 */
package com.branelia.kingdoms.cache2;

public final class Reward
{
    private int index;
    /**
     * Stored as a byte, so only values from -128 to 127 fit.
     */
    private byte kind;
    private int amount;
    private int limit;
    
    public final int getIndex()
    {
        return index;
    }
    
    public final void setKind(byte kind)
    {
        this.kind = kind;
    }
    
    public final void setIndex(int index)
    {
        this.index = index;
    }
    
    public final byte getKind()
    {
        return kind;
    }
    
    public final void setAmount(int amount)
    {
        this.amount = amount;
    }
    
    public final int getAmount()
    {
        return amount;
    }
    
    public final void setLimit(int limit)
    {
        this.limit = limit;
    }
    
    public final int getLimit()
    {
        return limit;
    }
}
