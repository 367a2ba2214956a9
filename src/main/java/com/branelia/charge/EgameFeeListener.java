package com.branelia.charge;

/**
 * The listener EgameFee.init takes. The SDK bills the SMS and tells the recharge server; the
 * client learns the outcome from checkOrder, so nothing is handled here.
 */
final class EgameFeeListener {
}
