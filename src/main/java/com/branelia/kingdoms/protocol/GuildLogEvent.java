/*
 * Defines the guild log event kinds with fixed wire numbers 1, 2, 4, 5 and 6, and maps a wire
 * number back to its constant.
 */
package com.branelia.kingdoms.protocol;

import com.dyuproject.protostuff.EnumLite;

public enum GuildLogEvent
  implements EnumLite
{
  GUILD_LOG_EVENT_JOIN(1), GUILD_LOG_EVENT_QUIT(2), GUILD_LOG_EVENT_REMOVE(4), GUILD_LOG_EVENT_INVITE_REFUSE(5), GUILD_LOG_EVENT_ASSIGN(6);

  public final int number;

  private GuildLogEvent(int number)
  {
    this.number = number;
  }

  public final int getNumber()
  {
    return this.number;
  }

  /**
   * Returns null for any number without a constant, such as 0 or 3, so callers must handle an
   * unrecognised event.
   */
  public static GuildLogEvent fromNumber(int number)
  {
    switch (number)
    {
    case 4:
      return GUILD_LOG_EVENT_REMOVE;
    case 5:
      return GUILD_LOG_EVENT_INVITE_REFUSE;
    case 6:
      return GUILD_LOG_EVENT_ASSIGN;
    case 1:
      return GUILD_LOG_EVENT_JOIN;
    case 2:
      return GUILD_LOG_EVENT_QUIT;
    }
    return null;
  }
}
