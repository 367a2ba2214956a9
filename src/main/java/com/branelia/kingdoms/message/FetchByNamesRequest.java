/*
 * Carries three Strings, arg0 to arg2, in constructor order; null values are stored as given.
 */
package com.branelia.kingdoms.message;

public class FetchByNamesRequest {
    private String arg0;
    private String arg1;
    private String arg2;

    public FetchByNamesRequest() {}

    public FetchByNamesRequest(String arg0, String arg1, String arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public String getArg0() { return arg0; }
    public String getArg1() { return arg1; }
    public String getArg2() { return arg2; }
}
