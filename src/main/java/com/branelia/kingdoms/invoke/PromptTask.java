/*
 * Adds a package-visible NameTable result field to BackgroundTask for subclasses to fill.
 */
package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.cache2.NameTable;

/**
 * A task whose result table PromptCallback shows when it completes.
 */
abstract class PromptTask extends BackgroundTask {
	NameTable result;
}
