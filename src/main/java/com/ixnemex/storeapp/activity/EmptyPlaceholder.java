/*
 * Empty class with no fields or methods, holding no state or behavior.
 */
package com.ixnemex.storeapp.activity;

class EmptyPlaceholder {
}
