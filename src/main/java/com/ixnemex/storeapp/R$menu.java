/*
 * Holds the single menu identifier, main, for Android menu lookups.
 */
package com.ixnemex.storeapp;

public final class R$menu {
    public static final int main = 2131492864;
}
