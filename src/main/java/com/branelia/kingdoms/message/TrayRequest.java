/*
 * Asks for tray messages of a given DataType, with two further values, a long arg1 and an int
 * arg2; type starts null and both args start at 0.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.protocol.DataType;

public class TrayRequest {
    private DataType type;
    private long arg1;
    private int arg2;

    public TrayRequest() {}

    public TrayRequest(DataType type, long arg1, int arg2) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public DataType getType() { return type; }
    public long getArg1() { return arg1; }
    public int getArg2() { return arg2; }
}
