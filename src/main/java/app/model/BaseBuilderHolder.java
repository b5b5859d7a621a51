package app.model;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base of the analytics events: each value is a field named for the logger by {@link EventKey}.
 */
public abstract class BaseBuilderHolder<T extends EventBuilder> {

    @EventKey(key = "sequence", required = true)
    public final Integer sequence;
    @EventKey(key = "city")
    public final String city;
    @EventKey(key = "age_group")
    public final Integer ageGroup;

    public BaseBuilderHolder(T builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        this.sequence = builder.sequence;
        this.city = builder.city;
        this.ageGroup = builder.ageGroup;
    }

    /**
     * The event's value fields, the subclass's first and then this class's; static and synthetic
     * fields are not values.
     */
    public static ArrayList<Field> getEventFields(Class<?> eventClass) {
        ArrayList<Field> fields = new ArrayList<>();
        for (Class<?> c = eventClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * Runs the required rule on each value field listed for the concrete subclass: a required
     * value must be set.
     */
    public final void validate() {
        for (Field field : getEventFields(getClass())) {
            EventKey key = field.getAnnotation(EventKey.class);
            if (key == null || !key.required()) {
                continue;
            }
            field.setAccessible(true);
            try {
                if (field.get(this) == null) {
                    throw new IllegalStateException("Missing required event value: " + key.key());
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
