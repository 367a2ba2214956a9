package com.branelia.kingdoms.cache;

/** The type of ActivityHost.getClientConfig(); nothing reads it. */
public final class ClientConfig {
}
