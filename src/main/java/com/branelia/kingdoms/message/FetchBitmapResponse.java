package com.branelia.kingdoms.message;

import com.branelia.kingdoms.cache2.PlayerSnapshot;

public class FetchBitmapResponse {
    private PlayerSnapshot result;

    public FetchBitmapResponse() {}

    public FetchBitmapResponse(PlayerSnapshot result) {
        this.result = result;
    }

    public PlayerSnapshot getResult() { return result; }
}
