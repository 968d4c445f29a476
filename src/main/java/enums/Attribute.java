/*
 * Each constant carries the name sent to the service; getName returns it rather than the enum's
 * own name().
 */
package enums;

/**
 * A face attribute the detect service can assess, by its wire name.
 */
public enum Attribute {
    ;

    private final String name;

    Attribute(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
