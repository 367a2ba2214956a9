package com.branelia.kingdoms.message;

import com.branelia.kingdoms.protocol.MapTile;

import java.util.List;

public class TrayResponse {
    private List<MapTile> tiles;

    public TrayResponse() {}

    public TrayResponse(List<MapTile> tiles) {
        this.tiles = tiles;
    }

    public List<MapTile> getTiles() { return tiles; }
}
