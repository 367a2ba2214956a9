package com.branelia.kingdoms.protocol;

/**
 * Part of a PlayerSnapshot; the client reads none of its fields.
 */
public final class SourceInfo {}
