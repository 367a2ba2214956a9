/*
 * Request carrying a String name, an int type and an int region id. After the no-argument
 * constructor, the name is null and both ints are zero.
 */
package com.branelia.kingdoms.message;

public class LoginByCodeRequest {
    private String name;
    private int type;
    private int regionId;

    public LoginByCodeRequest() {}

    public LoginByCodeRequest(String name, int type, int regionId) {
        this.name = name;
        this.type = type;
        this.regionId = regionId;
    }

    public String getName() { return name; }
    public int getType() { return type; }
    public int getRegionId() { return regionId; }
}
