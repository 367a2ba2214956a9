package com.branelia.kingdoms.ui.battle;

/** The panel open over the main screen (backpack, recruit...): it registers itself with the host. */
public abstract class TrackedPanel extends BasePanel {
}
