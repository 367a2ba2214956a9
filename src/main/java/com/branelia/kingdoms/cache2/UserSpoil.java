/*
 * Holds one user's battle winnings. Scalar flags are read through getters, resources sit in
 * attrList, and the other winnings are grouped in a Spoils object. Every list is created empty
 * along with its owner and handed out as the same live object, so callers add to it directly since
 * there are no setters.
 */
package com.branelia.kingdoms.cache2;

import java.util.ArrayList;
import java.util.List;

/** What one user won in a battle. */
public class UserSpoil {
	private int userId;
	private int typeIcon;
	private boolean bestRecord;
	private boolean requiresTitle;
	/**
	 * Created along with the spoil, so getReward never returns null.
	 */
	private Spoils reward = new Spoils();
	/**
	 * Raw List: nothing here checks what element type is added.
	 */
	private List attrList = new ArrayList();

	/** The items (ItemDrop), buildings, troops (SkillDrop) and heroes won, under a title. */
	public static class Spoils {
		private String title;
		private List items = new ArrayList();
		private List buildings = new ArrayList();
		private List skills = new ArrayList();
		private List heroes = new ArrayList();

		public final String getTitle() {
			return title;
		}

		public final List getItems() {
			return items;
		}

		public final List getBuildings() {
			return buildings;
		}

		public final List getSkills() {
			return skills;
		}

		public final List getHeroes() {
			return heroes;
		}
	}

	public UserSpoil() {
	}

	public final int getUserId() {
		return userId;
	}

	public final int getTypeIcon() {
		return typeIcon;
	}

	public final boolean isBestRecord() {
		return bestRecord;
	}

	public final boolean requiresTitle() {
		return requiresTitle;
	}

	public final Spoils getReward() {
		return reward;
	}

	/** Resources won (protocol.AttrValue). */
	public final List getAttrList() {
		return attrList;
	}
}
