// Stand-in for superrecyclerview's BindField: marks a getter whose value SuperRecyclerAdapter puts
// into the row view with the given id; only the members this app uses.
package com.galnerel.superrecyclerview.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BindField {
    /** Id of the view in the row. */
    int id();

    Type type() default Type.TEXT;

    enum Type {
        /** String.valueOf(value) into a TextView. */
        TEXT,
        /** An Integer drawable id into an ImageView; a String address sets nothing. */
        IMAGE,
        /** The checked state of a Checkable view (a CheckBox, a Switch...). */
        CHECKED,
        /** true shows the view, false hides it (View.GONE). */
        GONE
    }
}
