/*
 * Holds one player snapshot as public fields with no logic. The single-valued parts (player, city,
 * guild, pending) carry one ListChange each, while the collection parts carry ListChange arrays.
 */
package com.branelia.kingdoms.cache2;

import com.branelia.kingdoms.protocol.SourceDetail;
import com.branelia.kingdoms.protocol.SourceInfo;

public final class PlayerSnapshot {
    public SourceInfo sourceA;
    public SourceInfo sourceB;
    public SourceDetail source;
    public ListChange[] fiefs;
    public int count;
    public int guildId;
    public int worldState;
    public ListChange player;
    public ListChange[] battles;
    public ListChange[] equipments;
    public ListChange[] items;
    public ListChange city;
    public ListChange[] quests;
    public ListChange guild;
    public ListChange[] favorites;
    public ListChange[] friends;
    public ListChange pending;
    public ListChange[] heroes;
    public ListChange[] bonuses;
}
