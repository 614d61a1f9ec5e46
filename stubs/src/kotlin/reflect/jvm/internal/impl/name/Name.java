// Stand-in for the unserved kotlin-reflect library, for running here: one segment of a qualified name
// (the first commit's Mux class com.mux.stats.sdk.core.g.d builds names with it).
package kotlin.reflect.jvm.internal.impl.name;

public final class Name {
    private final String identifier;

    private Name(String identifier) {
        this.identifier = identifier;
    }

    public static Name identifier(String identifier) {
        if (identifier.isEmpty() || identifier.indexOf('.') >= 0 || identifier.indexOf('/') >= 0) {
            throw new IllegalArgumentException("Not an identifier: " + identifier);
        }
        return new Name(identifier);
    }

    public String asString() {
        return identifier;
    }

    @Override
    public String toString() {
        return identifier;
    }
}
