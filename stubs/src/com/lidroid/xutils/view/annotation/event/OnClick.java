// Stand-in for the xUtils 2 annotation @OnClick (not served by any registry): only the members this app uses.
// The app never calls ViewUtils.inject, so nothing reads this annotation.
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the view id(s) whose clicks a method was meant to handle. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
    int[] value();
}
