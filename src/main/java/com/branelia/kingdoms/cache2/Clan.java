/*
 * Base data of a clan: name, id, power, cost, duration, bonus and an Info object. power and cost
 * can be read back. duration, bonus and info only have setters here, but as protected fields they
 * stay readable by subclasses and by classes in this package.
 */
package com.branelia.kingdoms.cache2;

public class Clan
{
    protected String name;
    protected int id;
    protected int power;
    protected int cost;
    protected int duration;
    protected int bonus;
    
    protected Info info;
            
    public final void setInfo(Info info)
    {
        this.info = info;
    }
    
    public final int getId()
    {
        return id;
    }
    
    public final void setName(String name)
    {
        this.name = name;
    } 
    
    public final void setId(int id)
    {
        this.id = id;
    } 
    
    public final String getName()
    {
        return name;
    } 
    
    public final void setPower(int power)
    {
        this.power = power;
    } 
    
    public final int getPower()
    {
        return power;
    } 
    
    public final void setCost(int cost)
    {
        this.cost = cost;
    } 
    
    public final int getCost()
    {
        return cost;
    } 
    
    public final void setDuration(int duration)
    {
        this.duration = duration;
    } 
    
    public final void setBonus(int bonus)
    {
        this.bonus = bonus;
    }
}
