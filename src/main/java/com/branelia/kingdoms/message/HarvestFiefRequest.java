/*
 * Request naming one fief by long id, zero by default.
 */
package com.branelia.kingdoms.message;

public class HarvestFiefRequest {
    private long fiefId;

    public HarvestFiefRequest() {}

    public HarvestFiefRequest(long fiefId) {
        this.fiefId = fiefId;
    }

    public long getFiefId() { return fiefId; }
}
