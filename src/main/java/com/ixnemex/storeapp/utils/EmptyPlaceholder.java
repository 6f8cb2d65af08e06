package com.ixnemex.storeapp.utils;

/**
 * Package-private empty class with no members and no behavior.
 */
class EmptyPlaceholder {}
