/*
 * Wraps a building id, its BuildingConfig and the list of BuildingEffectMessage entries from the
 * server, and derives production, timers and effect values from them. Every method treats a null
 * effect list as empty and matches effects by comparing their type number with a StatusKind
 * number. The active effect is the first whose type is 20 to 29, its upgrade effect has that type
 * plus 200, and production grows linearly from an effect's base value at its hourly rate since its
 * start time, capped by the configured storage when that is positive.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.protocol.AttrType;
import com.branelia.kingdoms.protocol.BuildingEffectMessage;
import com.branelia.kingdoms.protocol.BuildingMessage;
import com.branelia.kingdoms.protocol.StatusKind;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Building implements Serializable
{
    private List effects;
    private int buildingId;
    private BuildingConfig config;
    private int state;

    public Building()
    {
    }
    
    public Building(int buildingId) throws GameException
    {
        this.buildingId = buildingId;
        // The config lookup can throw GameException, which propagates to the caller and through
        // fromData.
        config = (BuildingConfig)GameConfig.buildingConfig
                        .get(Integer.valueOf(buildingId));
    }
    
    public static Building fromData(BuildingMessage dataBuilding)
                    throws GameException
    {
        Building building = null;
        // A null message or an id of zero or below yields null, so fromDataList can place null
        // entries in its result.
        if (dataBuilding != null && dataBuilding.getBuildingId().intValue() > 0)
        {
            building = new Building(dataBuilding.getBuildingId().intValue());
            building.effects = dataBuilding.getEffects();
        }
        return building;
    }
    
    public static String getNameById(int id)
    {        
        return NameTable.getName(id);        
    }
    
    public static List fromDataList(List dataList) throws GameException
    {
        List list = new ArrayList();
        if (dataList != null && !dataList.isEmpty())
        {
            for (Iterator iterator = dataList.iterator(); iterator.hasNext(); list
                            .add(fromData((BuildingMessage)iterator.next())))
            {
                
            }
        }
        return list;
    }
    
    public int getProduction(StatusKind resourType)
    {
        List list = effects == null ? new ArrayList(0) : effects;
        int matchedEffect = 0;

        for (Iterator i$ = list.iterator(); i$.hasNext();)
        {
            BuildingEffectMessage effect = (BuildingEffectMessage)i$.next();
            if (effect.getType().intValue() != resourType.getNumber())
            {
                continue;
            }
            int baseValue = effect.getBaseValue();
            // Example: base 100, value 360 per hour and a start 50 seconds ago give 360 / 3600 =
            // 0.1 per second and 100 + 5 = 105; all matching effects are summed before the cap.
            float perSecond = (float)effect.getValue().intValue() / 3600F;
            int startTime = ((int)(com.branelia.kingdoms.settings.GameConfig.getServerTimeMillis() / 1000L))
                            - effect.getStartTime().intValue();
            matchedEffect += baseValue + (int)((float)startTime * perSecond);
        }

        int storage = getMaxStorage();
        // A storage of 0, including the 0 from a failed lookup in getMaxStorage, means no cap.
        if (storage > 0)
        {
            matchedEffect = Math.min(matchedEffect, storage);
        }
        return matchedEffect;
    }

    public int getMaxStorage()
    {
        int storage = 0;

        try
        {
            // The same buildingConfig entry is cast to BuildingStats here while getConfig casts it
            // to BuildingConfig; a GameException is caught and leaves 0.
            storage = ((BuildingStats)GameConfig.buildingConfig
                            .get(Integer.valueOf(buildingId))).getStorage();
        }
        catch (GameException ex)
        {
        }
        
        return storage;
    }

    public BuildingEffectMessage findEffect(StatusKind effectType)
    {
        if (effectType != null)
        {
            List effectMessages = effects == null ? new ArrayList(0) : effects;
            Iterator i$ = effectMessages.iterator();

            while (i$.hasNext())
            {
                BuildingEffectMessage effect = (BuildingEffectMessage)i$.next();
                if (effect.getType().intValue() == effectType.getNumber())
                {
                    // Only the first matching effect is returned; later effects of the same type
                    // are ignored.
                    return effect;
                }
            }
        }

        return null;
    }
    
    public BuildingEffectMessage getCurrentEffect()
    {
       return hasActiveEffect() ? findEffect(StatusKind.fromNumber(getActiveEffectType()))
                        : null;
    }

    public BuildingConfig getConfig()
    {
        if (config == null)
        {
            // Reached when the no-argument constructor was used or the eager lookup left the
            // config null.
            config = (BuildingConfig)Rows.find(GameConfig.buildingConfig, Integer.valueOf(buildingId));
        }
        return config;
    }

    public List getEffects()
    {
        return effects != null ? effects : new ArrayList(0);
    }
    
    public boolean hasActiveEffect()
    {
        return getActiveEffectType() > 0;
    }
    
    /**
     * Returns the upgrade effect of the active effect type, or null.
     */
    public BuildingEffectMessage getUpgradeEffect()
    {
        return hasActiveEffect() ? findEffect(StatusKind.fromNumber(
                        getActiveEffectType() + 200)) : null;
    }
       
    /**
     * Returns the first effect type between 20 and 29, or 0 if there is none.
     */
    public int getActiveEffectType()
    {
        int type = 0;
        List effectMessages = effects == null ? new ArrayList(0) : effects;
        Iterator i$ = effectMessages.iterator();

        while (i$.hasNext())
        {
            BuildingEffectMessage effect = (BuildingEffectMessage)i$.next();
            switch (effect.getType())
            {

                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                    return effect.getType();
            }
        }

        return type;
    }
    
    /**
     * Seconds remaining on the upgrade effect, or -1 if there is none.
     */
    public int getUpgradeRemaining()
    {
        BuildingEffectMessage upgradeEffect = hasActiveEffect() ? findEffect(StatusKind
                        .fromNumber(getActiveEffectType() + 200))
                        : null;
        // The upgrade effect's start time is subtracted from the current server second, so it acts
        // as the end moment and the result turns negative once that moment has passed.
        return upgradeEffect != null ? (upgradeEffect.getStartTime()
                        .intValue() - com.branelia.kingdoms.settings.GameConfig.getServerTimeSeconds()) : -1;
    }
    
    public int getResetRemaining()
    {
        BuildingEffectMessage resetEffect = findEffect(StatusKind.BUILDING_STATUS_RESET_CD);
        // Returns 0 without a reset effect and a negative value once the stored time has passed.
        return resetEffect != null ? (resetEffect.getStartTime()
                        .intValue() - (int)(com.branelia.kingdoms.settings.GameConfig.getServerTimeMillis() / 1000L))
                        : 0;
    }
    
    public int getDraftRemaining()
    {
        // Same rule as getResetRemaining, applied to the draft cooldown effect.
        BuildingEffectMessage draftEffect = findEffect(StatusKind.BUILDING_STATUS_DRAFT_CD);        
        return draftEffect != null ? (draftEffect.getStartTime()
                        .intValue() - (int)(com.branelia.kingdoms.settings.GameConfig.getServerTimeMillis() / 1000L))
                        : 0;
    }

    public int getEffectValue(StatusKind resourceType)
    {
        List effectMessages = effects == null ? new ArrayList(0) : effects;
        Iterator i$ = effectMessages.iterator();

        while (i$.hasNext())
        {
            BuildingEffectMessage effect = (BuildingEffectMessage)i$.next();
            if (effect.getType().intValue() == resourceType.getNumber())
            {
                // The first effect of the given type wins; 0 when none matches.
                return effect.getValue();
            }
        }

        return 0;
    }
    
    public void setEffects(List effects)
    {
        this.effects = effects;
    }    
    
    public int getBuildingId()
    {
        return buildingId;
    }

    public int getCurrentProduction()
    {        
        return getProduction(StatusKind
                        .fromNumber(getActiveEffectType()));
    }
    
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        // Equality depends only on the building id, ignoring effects and state.
        Building other = (Building)obj;
        if (buildingId != other.buildingId)
        {
            return false;
        }
        return true;
    }

    public int getState()
    {
        return state;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    /** The resource the building produces: food for a food building, else 0. */
    public int getResourceId()
    {
        return getActiveEffectType() == StatusKind.BUILDING_STATUS_FOOD_ADD_SPEED.number
                        ? AttrType.ATTR_TYPE_FOOD.number : 0;
    }

    /** The output of the active effect at server second sec, capped by the storage. */
    public int getAmountAt(int sec)
    {
        BuildingEffectMessage effect = getCurrentEffect();
        if (effect == null)
        {
            return 0;
        }
        // Uses only the active effect and the given second; example: 7200 seconds after start at
        // 50 per hour adds 50 * 7200 / 3600 = 100 to the base value.
        int amount = effect.getBaseValue()
                        + (int)((sec - effect.getStartTime().intValue()) * effect.getValue().intValue() / 3600F);
        int storage = getMaxStorage();
        return storage > 0 ? Math.min(amount, storage) : amount;
    }

    public int getAmount()
    {
        return getCurrentProduction();
    }

    /** Output per hour of the active effect. */
    public float getRate(int sec)
    {
        BuildingEffectMessage effect = getCurrentEffect();
        return effect == null ? 0 : effect.getValue().intValue();
    }

    /** When the active effect started producing, in server milliseconds. */
    public long getUpdateTime()
    {
        BuildingEffectMessage effect = getCurrentEffect();
        // The effect's start time is in seconds and is scaled to milliseconds; 0 means no active
        // effect.
        return effect == null ? 0 : effect.getStartTime().intValue() * 1000L;
    }
}
