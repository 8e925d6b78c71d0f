// Stand-in for superrecyclerview's LayoutResource: names the row layout of an element class for
// SuperRecyclerAdapter; only the members this app uses.
package com.galnerel.superrecyclerview.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LayoutResource {
    /** The layout resource id each row is inflated from. */
    int value();
}
