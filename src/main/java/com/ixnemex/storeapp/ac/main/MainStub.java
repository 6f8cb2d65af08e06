/*
 * Declares an empty package-private class with no members.
 */
package com.ixnemex.storeapp.ac.main;

class MainStub {
}
