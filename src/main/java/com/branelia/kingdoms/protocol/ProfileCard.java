package com.branelia.kingdoms.protocol;

/**
 * A player's profile card (ServerApi.fetchProfileCard); the client reads none of its fields.
 */
public final class ProfileCard {}
