/*
 * Holds one ProgressBar field, which other classes in this package can set and read.
 */
package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.ui.ProgressBar;

/**
 * A screen whose bar ProgressTicker advances step by step.
 */
abstract class LoadingScreen {
	ProgressBar progressBar;
}
