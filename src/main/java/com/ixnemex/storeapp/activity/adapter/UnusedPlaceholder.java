/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixnemex.storeapp.activity.adapter;

class UnusedPlaceholder {
}
