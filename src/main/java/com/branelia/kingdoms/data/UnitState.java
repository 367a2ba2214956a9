package com.branelia.kingdoms.data;

/** The type of GameState.unitState; nothing reads its members. */
public final class UnitState {
}
