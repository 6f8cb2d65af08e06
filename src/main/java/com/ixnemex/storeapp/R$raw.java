/*
 * Holds the int identifier of the raw resource weixin_beep.
 */
package com.ixnemex.storeapp;

public final class R$raw {
    public static final int weixin_beep = 2131034112;
}
