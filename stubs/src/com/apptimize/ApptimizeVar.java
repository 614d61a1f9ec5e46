// Stand-in for the unserved Apptimize A/B-test SDK, for running here: a dynamic variable. value() asks
// Apptimize, which answers the active value set for the variable or else its default, since no
// experiment reaches this stand-in.
package com.apptimize;

import java.util.List;
import java.util.Objects;

public final class ApptimizeVar<T> {
    private final String name;
    private final T defaultValue;
    private final Class<?> type;

    private ApptimizeVar(String name, T defaultValue, Class<?> type) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.type = type;
    }

    public static ApptimizeVar<String> createString(String name, String defaultValue) { return new ApptimizeVar<>(name, defaultValue, String.class); }
    public static ApptimizeVar<Double> createDouble(String name, Double defaultValue) { return new ApptimizeVar<>(name, defaultValue, Double.class); }
    public static ApptimizeVar<Integer> createInteger(String name, Integer defaultValue) { return new ApptimizeVar<>(name, defaultValue, Integer.class); }
    public static ApptimizeVar<Boolean> createBoolean(String name, Boolean defaultValue) { return new ApptimizeVar<>(name, defaultValue, Boolean.class); }
    public static ApptimizeVar<List<String>> createListOfStrings(String name, List<String> defaultValue) { return new ApptimizeVar<>(name, defaultValue, List.class); }

    public T value() {
        return Apptimize.a(this, null);
    }

    T defaultValue() {
        return defaultValue;
    }

    // Two variables with the same name and type are the same variable, so an active value set for
    // one is seen by the other.
    @Override public boolean equals(Object o) {
        return o instanceof ApptimizeVar && name.equals(((ApptimizeVar<?>) o).name) && type == ((ApptimizeVar<?>) o).type;
    }

    @Override public int hashCode() { return Objects.hash(name, type); }
}
