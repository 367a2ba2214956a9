/*
 * Wraps one protocol UnitInfo as a player record, and every getter and setter forwards to that
 * object. Changes made here are seen by anything else holding the same UnitInfo, and the reverse.
 * On top of the raw fields it derives flags (many troops, guild, country, holy fief leader), a
 * formatted time and a day key from the time in seconds, and a country text from
 * GameConfig.textConfig. Instances sort by rank and are equal when their user ids are equal.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.protocol.UnitInfo;
import com.branelia.kingdoms.util.DateFormats;

import java.util.Date;

public final class User implements Comparable
{
    /**
     * The only state. The UnitInfo constructor and wrap share the object as given, while the
     * no-argument constructor starts from an empty UnitInfo.
     */
    private UnitInfo data;
        
    public User(UnitInfo unitInfo)
    {
        data = unitInfo;
    }
    
    public User()
    {
        data = new UnitInfo();
    }
    
    public final Integer getUserId()
    {
        return data.getId();
    }

    public final Integer getTroops()
    {
        return data.getTroops();        
    }
    
    /**
     * Each setter returns whatever the matching UnitInfo setter returns.
     */
    public final UnitInfo setUserId(Integer userId)
    {
        return data.setId(userId);
    }

    public final UnitInfo setTroops(Integer troops)
    {
        return data.setTroops(troops);        
    }

    public final String getLabel()
    {
        return data.getLabel();        
    }
    
    public final UnitInfo setLabel(String label)
    {        
        return data.setLabel(label);
    }    

    public final Integer getTime()
    {
        return data.getTime();      
    }

    public final UnitInfo setTime(Integer time)
    {
        return data.setTime(time);
    }

    /** The user id, as an int. */
    public final int getId()
    {
        // Unboxes the Integer id, so a null id throws NullPointerException. hasManyTroops,
        // hasGuild, hasCountry and getTypeName unbox their fields the same way.
        return getUserId().intValue();
    }

    public final Integer getOwnerId()
    {
        return data.getOwnerId();        
    }
    
    public final UnitInfo setEndTime(Integer endTime)
    {
        return data.setEndTime(endTime);
    }    
    
    public final UnitInfo setStatus(Integer status)
    {
        return data.setStatus(status);      
    }

    public final Integer getLevel()
    {
        return data.getLevel();        
    }
    
    public final UnitInfo setLevel(Integer level)
    {        
        return data.setLevel(level);
    }
    
    public final Integer getPosition()
    {
        return data.getPosition();        
    }
    
    public final UnitInfo setPosition(Integer pos)
    {        
        return data.setPosition(pos);
    }    

    public final Integer getRank()
    {
        return data.getRank();        
    }
    
    public final UnitInfo setRank(Integer rank)
    {        
        return data.setRank(rank);
    }
    
    public final Integer getCountryId()
    {
        return data.getCountryId();        
    }
    
    public final Integer getGuildId()
    {
        return data.getGuildId();           
    }
    
    /**
     * Formats the time first and parses the day back out of that text, so the key follows
     * DateFormats.dateFormat.
     */
    public final int getDateKey()
    {        
        return DateFormats.parseDay(getFormattedTime());
    }
        
    public final String getFormattedTime()
    {
        String time = "";
        try
        {
            // The time is in seconds. Multiplying by 1000L widens to long before the product, so
            // 2,000,000,000 s becomes 2,000,000,000,000 ms with no int overflow. A null time fails
            // here, and the catch leaves the empty string.
            time = DateFormats.dateFormat.format(new Date(getTime().intValue() * 1000L));
        }
        catch(Exception ex)
        {
            // an unformattable time yields an empty string
        }
        return time;
    }
    
    public final boolean hasManyTroops()
    {
        // The test is strictly above 1000: 1000 troops gives false and 1001 gives true.
        return getTroops().intValue() > 1000;                
    }
    
    public final boolean hasGuild()
    {
        // An id of 0 or below counts as no guild; hasCountry uses the same rule for the country
        // id.
        return getGuildId().intValue() > 0;
    }
    
    public final boolean hasCountry()
    {
        return getCountryId().intValue() > 0;        
    }
    
    public final boolean isHolyFiefLeader()
    {
        return GameConfig.holyFiefTable.isValid(getUserId());        
    }
    
    /**
     * Makes the same check as isHolyFiefLeader, for an id that has no User around it.
     */
    public static boolean isHolyFiefId(int id)
    {
        return GameConfig.holyFiefTable.isValid(Integer.valueOf(id));
    }
    
    /**
     * Returns the info text for the user's country id, or an empty string.
     */
    public final String getTypeName()
    {
        String name = "";
        
        // Looked up by the country id. A missing entry and an entry with a null text both give the
        // empty string.
        Info info = GameConfig.textConfig.getInfoByType(getCountryId().intValue());
        if(info == null)
            return name;
        if (info.getText() != null)        
            return info.getText();          
        
        return name;
    }
        
    public static User wrap(UnitInfo unitInfo)
    {
        return new User(unitInfo);
    }
    
    public int compareTo(Object obj)
    {
        User other = (User)obj;
        // Sorts ascending by rank: ranks 3 and 5 give -2, so rank 3 sorts first.
        return data.getRank().intValue() - other.data.getRank().intValue();        
    }
    
    public boolean equals(Object other)
    {
        // Only the ids are compared, through Integer.equals. Any non-User, including null, is
        // unequal.
        if (other instanceof User)            
            return data.getId().equals(((User) other).data.getId());        
        
        return false;
    }
}
