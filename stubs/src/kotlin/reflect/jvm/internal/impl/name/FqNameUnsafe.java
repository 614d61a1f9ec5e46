// Stand-in for the unserved kotlin-reflect library, for running here: a dotted name not yet checked to be a
// qualified name; toSafe() checks it.
package kotlin.reflect.jvm.internal.impl.name;

public final class FqNameUnsafe {
    private final String name;

    public FqNameUnsafe(String name) {
        this.name = name;
    }

    public FqNameUnsafe child(Name segment) {
        return new FqNameUnsafe(name.isEmpty() ? segment.asString() : name + "." + segment.asString());
    }

    public FqName toSafe() {
        for (String part : name.split("\\.", -1)) {
            if (!name.isEmpty()) Name.identifier(part);
        }
        return new FqName(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
