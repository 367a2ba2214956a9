/*
 * Base URL for the charge endpoints, read from GameConfig.rechargeUrl when the class initializes.
 */
package com.branelia.charge;

import com.branelia.kingdoms.settings.GameConfig;

public final class ServerConfig {
      public static final String serverHost = GameConfig.rechargeUrl ;
}
