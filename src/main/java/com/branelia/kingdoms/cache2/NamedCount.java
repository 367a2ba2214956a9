/*
 * Holds a name, a count and a level, all set through setters. Only name and count have getters, so
 * the level can be written but not read back here.
 */
package com.branelia.kingdoms.cache2;

public final class NamedCount {
    private String name;
    private int count;
    private int level;

    public final int getCount() {
        return this.count;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final String getName() {
        return this.name;
    }

    public final void setLevel(int level) {
        this.level = level;
    }
}
