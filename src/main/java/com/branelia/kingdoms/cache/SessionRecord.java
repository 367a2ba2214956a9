package com.branelia.kingdoms.cache;

/** Made fresh by LoadConfigTask (GameState.sessionRecord); nothing reads it. */
public final class SessionRecord {
}
