// Stand-in for the unserved kotlin-reflect library, for running here: a dotted qualified name.
package kotlin.reflect.jvm.internal.impl.name;

/**
 * Holds the name as one string; child dot-joins a segment, or gives the bare segment when the name
 * is empty.
 */
public final class FqName {
    private final String name;

    public FqName(String name) {
        this.name = name;
    }

    public FqName child(Name segment) {
        return new FqName(name.isEmpty() ? segment.asString() : name + "." + segment.asString());
    }

    public String asString() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FqName && ((FqName) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
