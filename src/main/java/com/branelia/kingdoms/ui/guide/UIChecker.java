/*
 * Declares UIChecker as a public class that has no fields or methods.
 */
package com.branelia.kingdoms.ui.guide;

public class UIChecker {
}
