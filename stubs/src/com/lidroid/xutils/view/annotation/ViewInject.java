// Stand-in for the xUtils 2 annotation @ViewInject (not served by any registry): only the members this app uses.
// The app never calls ViewUtils.inject, so nothing reads this annotation.
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the view id a field was meant to be bound to. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
    int value();
}
