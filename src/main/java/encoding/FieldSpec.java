package encoding;

import java.util.Map;

/** A named field and its properties, keyed by property class. */
public final class FieldSpec {
    public final Map properties;
    public final String name;

    public FieldSpec(Map properties, String name) {
        this.properties = properties;
        this.name = name;
    }

    public Object property(Class type) {
        return properties.get(type);
    }
}
