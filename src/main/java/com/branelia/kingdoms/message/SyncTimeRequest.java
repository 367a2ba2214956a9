/*
 * Sends an int client type and an int version code with a request for the server time; both are 0
 * by default.
 */
package com.branelia.kingdoms.message;

public class SyncTimeRequest {
    private int clientType;
    private int versionCode;

    public SyncTimeRequest() {}

    public SyncTimeRequest(int clientType, int versionCode) {
        this.clientType = clientType;
        this.versionCode = versionCode;
    }

    public int getClientType() { return clientType; }
    public int getVersionCode() { return versionCode; }
}
