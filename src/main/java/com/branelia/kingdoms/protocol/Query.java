package com.branelia.kingdoms.protocol;

/**
 * A generic query (ServerApi.fetchByRequest); the client sets none of its fields.
 */
public final class Query {}
