// Stands in for a renamed Kotlin stdlib internal (TypeReference): the type's text.
package kotlin.jvm.internal;

public class d0_2 {
    private final String name;

    public d0_2(String name) {
        this.name = name;
    }

    public String a(boolean convertPrimitiveToWrapper) {
        return name;
    }
}
