/*
 * Holds three plain integer stats, attack, defense and speed, read and written through final
 * accessors with no validation, so any int value, negative ones included, is accepted.
 */
package com.branelia.kingdoms.cache2;

public final class Attributes
{
    private int attack;

    private int defense;

    private int speed;
    
    public final int getAttack()
    {
        return attack;
    }

    public final void setAttack(int attack)
    {
        this.attack = attack;
    }

    public final int getDefense()
    {
        return defense;
    }

    public final void setDefense(int defense)
    {
        this.defense = defense;
    }

    public final int getSpeed()
    {
        return speed;
    }

    public final void setSpeed(int speed)
    {
        this.speed = speed;
    }
}
