/*
 * Request carrying two int arguments and a String third argument, held in constructor order. The
 * String is null by default.
 */
package com.branelia.kingdoms.message;

public class LoginRequest {
    private int arg0;
    private int arg1;
    private String arg2;

    public LoginRequest() {}

    public LoginRequest(int arg0, int arg1, String arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public int getArg0() { return arg0; }
    public int getArg1() { return arg1; }
    public String getArg2() { return arg2; }
}
