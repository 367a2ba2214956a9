package com.branelia.kingdoms.message;

/** Shared empty reply. */
public class EmptyResponse {
}
