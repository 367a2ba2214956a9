/*
 * Empty request message with no fields, so only its type is sent.
 */
package com.branelia.kingdoms.message;

public class FetchFatSheepRequest {
}
