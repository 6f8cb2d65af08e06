// Stand-in for the xUtils 2 annotation @NoAutoIncrement (not served by any registry): only the members this app uses.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** On an int/long id: the caller supplies the id, the database does not generate it. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NoAutoIncrement {
}
