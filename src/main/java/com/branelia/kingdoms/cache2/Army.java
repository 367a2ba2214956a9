/*
 * Builds a client-side view of an army or fief unit from an ArmyMessage and answers display and
 * battle questions about it by combining its own fields with the shared GameConfig tables and
 * GameState player data. fromData fills the raw ids, state and level; city, owner, origin and
 * report are set afterwards through setters, and loadStatus and loadDisplay must run after the
 * owner is set for status and display text to appear. Many getters prefer a live value over the
 * stored one: the city's resource sum over population, the player's own user over owner, and holy
 * fief table entries over the kind's data. The attack and reinforce checks classify a moving unit
 * relative to the player and GameState.currentBattle.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.protocol.ArmyMessage;
import com.branelia.kingdoms.protocol.Range;
import com.branelia.kingdoms.util.BattleStateUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ordered by compareTo, but equals and hashCode use armyId alone, so two objects with the same id
 * are equal whatever their other fields hold.
 */
public final class Army implements Comparable
{
    /**
     * isInBattle, isAlerted and the attack and reinforce checks treat both STATE_IDLE and
     * STATE_BATTLE as a unit not on the move; any other state counts as a battle unit.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_BATTLE = 4;
    /**
     * Returned by the attack, reinforce and battle-state checks when none of their cases applies.
     */
    private static final int NO_STATE = -1;
    
    private long armyId;
    private int ownerCityId;
    private int state;
    private int stage;
    private int population;
    protected int level;
    private int targetCityId;
    
    private FiefKind kind;
    private BattleUnitReport movement;
    private Building building;
    private User owner;
    private User origin;
    private CityInfo city;
    private Info status;
    private Info display;
    private Range report;
    private int stateTime;
    private int heroLimit;
    /**
     * Returned by getTroops when no city is attached; with a city it is replaced on every call.
     */
    private List troops = new ArrayList();
    
    public static List fromDataList(List dataList) throws GameException
    {
        // Null or empty input yields a new empty list; otherwise each element is cast to
        // ArmyMessage and converted in order, and the first GameException from fromData stops the
        // whole conversion.
        List list = new ArrayList();
        if (dataList != null && !dataList.isEmpty())
        {
            for (Iterator iterator = dataList.iterator(); iterator.hasNext(); list.add(fromData((ArmyMessage)iterator.next())))
            {
                
            }
        }
        return list;
    }
    
    public static Army fromData(ArmyMessage dataArmy) throws GameException
    {
        Army army = new Army();
        army.setArmyId(dataArmy.getArmyId());
        // Army ids listed in the holy fief table use the kind stored under key 0 instead of the
        // message's unit id.
        if (GameConfig.holyFiefTable.containsId(Long.valueOf(army.armyId)))
        {
            army.setKind((FiefKind)GameConfig.propFiefCache.get(Integer.valueOf(0)));
        }
        else
        {
            army.setKind((FiefKind)GameConfig.propFiefCache.get(dataArmy.getUnitId()));
        }
        // Building and movement stay null when the message lacks them; getUnitName,
        // getBattleSkillId and getLevelWithBonus check for that.
        if (dataArmy.hasBuilding())
        {
            army.setBuilding(Building.fromData(dataArmy.getBuilding()));
        }
        army.setOwnerCityId(dataArmy.getOwnerCityId());
        army.setPopulation(dataArmy.getPopulation());
        army.setState(dataArmy.getState());
        army.setStage(dataArmy.getStage());
        if (dataArmy.hasMovement())
        {
            army.setMovement(BattleUnitReport.fromData(dataArmy.getMovement()));
        }
        army.setLevel(dataArmy.getLevel());
        army.setTargetCityId(dataArmy.getTargetCityId());
        // Owner, origin, city, report, status and display are not set here and must be supplied by
        // the caller afterwards.
        return army;
    }
    
    public void loadDisplay()
    {
        // Looked up by the army's position in the holy fief table; getDisplayText returns an empty
        // string while display is null.
        int index = GameConfig.holyFiefTable.indexOf(getArmyId());
        display = GameConfig.textConfig.getInfoByIndex(index);
    }
    
    public void loadStatus()
    {

        // Without an owner, status keeps its previous value, so getStatusText returns "" and
        // getStatusCode 0 until an owner is set and this runs again; status also feeds case 3 of
        // the attack and reinforce checks.
        if (owner != null)
        {

            // Owners whose user id passes the holy fief table's check get text by the army's table
            // index; all others get text keyed by their country id.
            if (GameConfig.holyFiefTable.isValid(Integer.valueOf(owner.getUserId().intValue())))
            {
                int index = GameConfig.holyFiefTable.indexOf(getArmyId());
                status = GameConfig.textConfig.getInfoByIndex(index);
            }
            else
            {
                status = GameConfig.textConfig.getInfoByType(owner
                                .getCountryId().intValue());
            }
        }
    }
    
    public boolean isInBattle()
    {
        // Example: state 0 or 4 gives false, state 1 gives true.
        if (state != STATE_IDLE && STATE_BATTLE != state)
        {
            return true;
        }
        return false;
    }
    
    public Army copyFrom(Army other)
    {
        if (other != null)
        {
            armyId = other.armyId;
            ownerCityId = other.ownerCityId;
            // A source with a city contributes its current resource sum, matching what
            // getPopulation reports for it.
            if (other.city != null)
            {
                population = other.city.getResourceSum();
            }
            else
            {
                population = other.population;
            }
            state = other.state;
            stage = other.stage;
            movement = other.movement;
            level = other.level;
            // When the source belongs to the player's city, the owner becomes a fresh User from
            // GameState.playerData rather than the source's owner object.
            owner = other.ownerCityId == GameState.playerData
                            .getUserId() ? GameState.playerData
                            .toUser()
                            : other.owner;
            building = other.building;
        }
        // Kind, city, targetCityId, origin, status, display and report are not copied and keep
        // this object's values; returning this allows chained calls.
        return this;
    }
    
    public void setOwnerCityId(int ownerCityId)
    {
        this.ownerCityId = ownerCityId;
    }
    
    public void setArmyId(long armyId)
    {
        this.armyId = armyId;
    }
    
    public void setOwner(User owner)
    {
        this.owner = owner;
    }
    
    public void setBuilding(Building building)
    {
        this.building = building;
    }
    
    public void setKind(FiefKind kind)
    {
        this.kind = kind;
    }
    
    public void setMovement(BattleUnitReport movement)
    {
        this.movement = movement;
    }
    
    public void setCity(CityInfo city)
    {
        this.city = city;
    }
    
    public void setReport(Range report)
    {
        this.report = report;
    }
    
    public int getOwnerCityId()
    {
        return ownerCityId;
    }
    
    public void setOrigin(User origin)
    {
        this.origin = origin;
    }
    
    public void setState(int state)
    {
        this.state = state;
    }
    
    public int getState()
    {
        return state;
    }
    
    public void setStage(int stage)
    {
        this.stage = stage;
    }
    
    public int getStage()
    {
        return stage;
    }
    
    public void setPopulation(int population)
    {
        this.population = population;
    }
    
    public BattleUnitReport getMovement()
    {
        return movement;
    }
    
    public void setLevel(int level)
    {
        this.level = level;
    }
    
    public int getPopulation()
    {
        // An attached city overrides the stored population, so setPopulation has no visible effect
        // while a city is set.
        if (city != null)
        {
            return city.getResourceSum();
        }
        return population;
    }
    
    public void setTargetCityId(int targetCityId)
    {
        this.targetCityId = targetCityId;
    }
    
    public int getTargetCityId()
    {
        return targetCityId;
    }
    
    public Building getBuilding()
    {
        return building;
    }
    
    public FiefKind getKind()
    {
        return kind;
    }
    
    public CityInfo getCity()
    {
        return city;
    }
    
    public boolean isIdle()
    {
        // Without a kind the unit counts as idle but as neither city-owned nor a field.
        if (kind == null)
        {
            return true;
        }
        return kind.isIdle();
    }
    
    public boolean isCityOwned()
    {
        if (kind == null)
        {
            return false;
        }
        return kind.isCityOwned();
    }
    
    public boolean isField()
    {
        if (kind == null)
        {
            return false;
        }
        return kind.isField();
    }
    
    public boolean isHolyFief()
    {
        if (GameConfig.holyFiefTable.containsId(Long.valueOf(getArmyId())))
        {
            return true;
        }
        return false;
    }
    
    public String getUnitName()
    {
        String name = "";
        // Holy fief names take precedence; if the table lookup throws, the error is printed and
        // the rules below apply instead.
        if (GameConfig.holyFiefTable.containsId(Long.valueOf(getArmyId())))
        {
            try
            {
                return ((ArmyData)GameConfig.holyFiefTable
                                .get(Long.valueOf(getArmyId()))).getName();
            }
            catch (GameException e)
            {
                e.printStackTrace();
            }
        }
        
        // Units that are not city-owned take the building's configured name first, then the kind's
        // name, else an empty string.
        if (kind == null || !kind.isCityOwned())
        {
            if (building != null)
            {
                name = building.getConfig().getName();
            }
            else if (kind != null)
            {
                name = kind.getName();
            }
            return name;
        }
        // City-owned units need a city: the name comes from the troop scaled to the city's level,
        // or "" when there is no city or no match.
        if (city == null)
        {
            return "";
        }
        TroopInfo info = GameConfig.manorScaleCache.findScaled(city
                        .getLevel(), getArmyId());
        if (info == null)
        {
            return "";
        }
        return info.getName();
    }
    
    public String getUnitDescription()
    {
        String desc = "";
        // Unlike getUnitName, the holy fief table is consulted only for units that are not
        // city-owned.
        if (kind == null || !kind.isCityOwned())
        {
            if (GameConfig.holyFiefTable.containsId(Long.valueOf(getArmyId())))
            {
                try
                {
                    return ((ArmyData)GameConfig.holyFiefTable
                                    .get(Long.valueOf(getArmyId())))
                                    .getDescription();
                }
                catch (GameException e)
                {
                    e.printStackTrace();
                }
            }
            if (building != null)
            {
                desc = building.getConfig().getDescription();
            }
            else if (kind != null)
            {
                desc = kind.getDescription();
            }
            return desc;
        }
        if (city == null)
        {
            return "";
        }
        TroopInfo info = GameConfig.manorScaleCache.findScaled(city
                        .getLevel(), getArmyId());
        if (info == null)
        {
            return "";
        }
        return info.getDescription();
    }
    
    public boolean hasBuilding()
    {
        return building != null;
    }
    
    public User getOwner()
    {
        // Compares the owner city id with the player's user id; on a match a new User from
        // playerData is returned instead of the stored owner.
        if (ownerCityId == GameState.playerData.getUserId())
        {
            return GameState.playerData.toUser();
        }
        return owner;
    }
    
    public User getOrigin()
    {
        return origin;
    }
    
    public Skill getBattleSkill()
    {
        int skillId = getBattleSkillId();
        // Ids of zero or below mean no skill; a failed config lookup is printed and also yields
        // null.
        if (skillId <= 0)
        {
            return null;
        }
        Skill skill = null;
        try
        {
            skill = (Skill)GameConfig.skillConfig
                            .get(Integer.valueOf(skillId));
        }
        catch (GameException e)
        {
            e.printStackTrace();
        }
        return skill;
    }
    
    public String getBattleSkillName()
    {
        String name = "";
        
        Skill skill = getBattleSkill();
        if (skill == null)
            return name;
        else
        {
            return skill.getName();
        }
        
    }
    
    public int getLevelWithBonus()
    {
        // A movement with time remaining raises the level by one, e.g. level 3 with 120 remaining
        // returns 4.
        if (movement != null && movement.getRemaining() > 0L)
        {
            return level + 1;
        }
        return level;
    }
    
    public String getStatusText()
    {
        String text = "";
        if (status == null)
            return text;
        if (status.getText() != null)
            return status.getText();
        
        return text;
    }
    
    public int getStatusCode()
    {
        if (status == null)
            return 0;
        return status.getCode();
    }
    
    /**
     * Resolution order: a city-owned unit with a city uses the city's skill id; next a holy fief
     * entry's capacity value; next, without a building, the kind's capacity or 0; otherwise the
     * building config's capacity, falling back to the kind's when that is zero or below.
     */
    private int getBattleSkillId()
    {
        if (kind != null)
        {
            if (kind.isCityOwned())
            {
                if (city != null)
                {                
                    return city.getBattleSkillId();
                }            
            }
        }        
        
        if (GameConfig.holyFiefTable.containsId(Long.valueOf(getArmyId())))
        {
            try
            {
                return ((ArmyData)GameConfig.holyFiefTable
                                .get(Long.valueOf(getArmyId()))).getCapacity();
            }
            catch (GameException e)
            {
                e.printStackTrace();
            }
        }
        
        if (building == null)  
        {
            return kind == null ? 0 : kind.getCapacity();
        }
        
        int capacity = GameConfig.buildingConfig.getCapacity(building
                        .getBuildingId());
        if (capacity <= 0 && kind != null)
        {
            capacity = kind.getCapacity();
        }
        return capacity;
            
    }
    
    public boolean isAttacker()
    {
        return getAttackState() != NO_STATE;
    }
    
    public boolean isDefender()
    {
        return getReinforceState() != NO_STATE;
    }
    
    /**
     * Returns the attack state if there is one, else the reinforce state, else -1.
     */
    public int getBattleState()
    {
        int battleState = getAttackState();
        if (battleState != NO_STATE)
        {
            return battleState;
        }
        battleState = getReinforceState();
        if (battleState != NO_STATE)
        {
            return battleState;
        }
        return NO_STATE;
    }
    
    /**
     * Attack takes precedence: an attacking unit reports its target city, a reinforcing one its
     * owner city, and any other unit 0.
     */
    public int getBattleTargetId()
    {
        if (getAttackState() != NO_STATE)
        {
            return targetCityId;
        }
        if (getReinforceState() != NO_STATE)
        {
            return ownerCityId;
        }
        return 0;
    }
    
    public TroopInfo getTroopInfo()
    {
        TroopInfo troopInfo = null;
        // A city-owned kind without a city falls to the second branch and is looked up by the
        // kind's unit id.
        if (kind != null && kind.isCityOwned() && city != null)
        {
            troopInfo = GameConfig.manorScaleCache.findScaled(city.getLevel(),
                            getArmyId());
        }
        else if (kind != null)
        {
            troopInfo = GameConfig.manorScaleCache.getScaled(kind.getUnitId(),
                            getArmyId());
        }
        return troopInfo;
    }
    
    public boolean isOwnedByPlayer()
    {
        // Uses the stored owner, not getOwner, so a unit whose owner field is null returns false
        // even when its owner city id matches the player.
        return owner != null
                        && GameState.playerData.getUserId() == owner.getUserId()
                                        .intValue();
    }
    
    public String getBattleStateName()
    {
        String battleState = null;
        // The key is chosen from the state BattleStateUtil derives from state and stage, and null
        // rather than "" is returned when that derived state is 0 or 4.
        int currentState = BattleStateUtil.getBattleState(state, stage);
        if (currentState == STATE_IDLE || STATE_BATTLE == currentState)
        {
            return battleState;
        }
        // Checks run in order: the player as owner gives the defend key, the player as target the
        // attack key, a unit that is neither attacker nor defender also the attack key, and every
        // other unit the reinforce key.
        if (ownerCityId == GameState.playerData.getUserId())
        {
            battleState = "battle_state_defend";
        }
        else if (targetCityId == GameState.playerData.getUserId())
        {
            battleState = "battle_state_attack";
        }
        else if (!isAttacker() && !isDefender())
        {
            battleState = "battle_state_attack";
        }
        else
        {
            battleState = "battle_state_reinforce";
        }
        return battleState;

    }

    public boolean isAlerted()
    {
        // Alerted only when the unit is city-owned, not on the move, its owner's rank is not below
        // the first threshold, its city's resource sum does not exceed the second, and its report
        // minimum is above the third; the thresholds are read from dictConfig entry 1413 on each
        // call.
        if (kind == null)
        {
            return false;
        }
        if (!kind.isCityOwned())
        {
            return false;
        }
        if (state != STATE_IDLE && STATE_BATTLE != state)
        {
            return false;
        }
        int level = GameConfig.dictConfig.getInt(1413, 2);
        // A missing owner or city skips that check rather than failing it, but a missing report
        // always gives false.
        if (owner != null && owner.getRank().intValue() < level)
        {
            return false;
        }
        int res = GameConfig.dictConfig.getInt(1413, 3);
        if (city != null && city.getResourceSum() > res)
        {
            return false;
        }
        int power = GameConfig.dictConfig.getInt(1413, 1);
        return report != null && report.getRangeMin().intValue() > power;
    }
    
    /**
     * Returns the attack state for the unit.
     */
    private int getAttackState()
    {
        boolean battleUnit;        
        if (state == STATE_IDLE || STATE_BATTLE == state)
        {
            battleUnit = false;
        }
        else
        {
            battleUnit = true;
        }
        
        if (!battleUnit)
        {
            return NO_STATE;
        }
        // Cases in order: 1 when the unit targets the player; 2 when the current battle includes
        // the target but not the owner city; 3 when the origin's country matches the player's
        // alliance while the status code differs from it, a null status counting as code 0.
        if (targetCityId == GameState.playerData.getUserId())
        {
            return 1;
        }
        Battle currentBattle = GameState.currentBattle;
        if ((currentBattle != null) && currentBattle.containsCity(targetCityId)
                        && !(currentBattle.containsCity(ownerCityId)))
        {
            return 2;
        }
        if ((origin != null && sameId(origin.getCountryId(), GameState.playerData.getAllianceId()))
                        && (status != null ? status.getCode()
                                        : 0) != GameState.playerData.getAllianceId().intValue())
        {
            return 3;
        }
        return NO_STATE;
    }
       
    /**
     * Mirrors getAttackState with owner and target swapped: 1 for the player's own city, 2 when
     * the current battle includes the owner but not the target, 3 when the origin's country
     * differs from the player's alliance while the status code equals it.
     */
    private int getReinforceState()
    {
        boolean battleUnit;
        
        if (state == STATE_IDLE || STATE_BATTLE == state)
        {
            battleUnit = false;
        }
        else
        {
            battleUnit = true;
        }
        if (!battleUnit)
        {
            return NO_STATE;
        }
        if (ownerCityId == GameState.playerData.getUserId())
        {
            return 1;
        }
        Battle currentBattle = GameState.currentBattle;
        if ((currentBattle != null) && !(currentBattle.containsCity(targetCityId))
                        && currentBattle.containsCity(ownerCityId))
        {
            return 2;
        }
        if ((origin != null && !sameId(origin.getCountryId(), GameState.playerData.getAllianceId()))
                        && (status != null ? status.getCode()
                                        : 0) == GameState.playerData.getAllianceId().intValue())
        {
            return 3;
        }
        return NO_STATE;
    }
    
    // Null-safe value comparison of two boxed ids.
    private static boolean sameId(Integer first, Integer second)
    {
        return first == null ? second == null : first.equals(second);
    }
     
    public String getDisplayText()
    {
        String text = "";
        if (display == null)
            return text;
        if (display.getText() != null)
            return display.getText();
        
        return text;
    }
    
    public int compareTo(Object obj)
    {
        Army other = (Army)obj;
        // Sorts by the low 32 bits of armyId in descending order and breaks ties by the high bits
        // ascending; the high part uses a sign-extending shift, so a negative id sorts first on a
        // tie. Example: low bits 5 and 3 put the 5 first; equal low bits with high parts 1 and 2
        // put the 1 first.
        long highX = armyId >> 32;
        long highY = other.armyId >> 32;
        long lowX = armyId & 0xFFFFFFFFL;
        long lowY = other.armyId & 0xFFFFFFFFL;
        
        return lowX == lowY ? Long.compare(highX, highY) : Long.compare(lowY, lowX);
    }
    
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Army other = (Army)obj;
        if (armyId != other.armyId)
            return false;
        return true;
    }
    
    public int hashCode()
    {
        // Agrees with equals because both depend only on armyId; the upper 32 bits are folded into
        // the lower ones and 31 is added.
        return (int)(armyId ^ armyId >>> 32) + 31;
    }
    
    public long getArmyId()
    {
        return armyId;
    }

    /** When the current state ends (server seconds). */
    public int getStateTime()
    {
        return stateTime;
    }

    public int getHeroLimit()
    {
        return heroLimit;
    }

    /** The troops stationed here: a city's are its own troop entries. */
    public List getTroops()
    {
        // With a city, the list is rebuilt from the city's resources on each call, casting each to
        // SkillDrop and keeping its troop; the field itself is returned, so a caller's changes
        // persist until the next rebuild.
        if (city != null)
        {
            troops = new ArrayList();
            for (Object drop : city.getResources())
                troops.add(((SkillDrop) drop).getTroop());
        }
        return troops;
    }

    public String getIcon()
    {
        Skill skill = getBattleSkill();
        // Returns "" when there is no battle skill.
        return skill == null ? "" : skill.getIcon();
    }
}
