/*
 * Holds a kind byte, which ListChange reads to pick its list operation, and a code that can only
 * be written.
 */
package com.branelia.kingdoms.cache2;

public final class StatusRecord {
    private byte kind;
    private int code;

    public final byte getKind() {
        return this.kind;
    }

    public final void setKind(byte kind) {
        this.kind = kind;
    }

    public final void setCode(int code) {
        this.code = code;
    }
}
