package com.branelia.kingdoms.message;

import com.branelia.kingdoms.protocol.TrayMessage;

import java.util.List;

public class TrayResponse {
    private List<TrayMessage> tiles;

    public TrayResponse() {}

    public TrayResponse(List<TrayMessage> tiles) {
        this.tiles = tiles;
    }

    public List<TrayMessage> getTiles() { return tiles; }
}
