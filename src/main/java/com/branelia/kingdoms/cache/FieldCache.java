package com.branelia.kingdoms.cache;

/** The owner FieldComparator keeps; nothing else uses it. */
final class FieldCache {
}
