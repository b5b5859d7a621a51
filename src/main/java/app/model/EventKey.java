/*
 * Field annotation kept at runtime, giving the logged parameter name and whether the value is
 * mandatory.
 */
package app.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The parameter name under which AnalyticsLogger sends an event field; required values must be set
 * before the event is logged.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface EventKey {
    String key();

    /**
     * Fields are optional unless marked.
     */
    boolean required() default false;
}
