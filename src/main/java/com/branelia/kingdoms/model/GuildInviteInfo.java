package com.branelia.kingdoms.model;

import com.branelia.kingdoms.cache2.GuildInvite;

/** A row of the guild invite page (the adapter reads it as a cache2.GuildInvite). */
public class GuildInviteInfo extends GuildInvite {
}
