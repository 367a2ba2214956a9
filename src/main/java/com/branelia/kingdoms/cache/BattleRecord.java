package com.branelia.kingdoms.cache;

/** Made fresh by LoadConfigTask (GameState.battleRecord); nothing reads it. */
public final class BattleRecord {
}
