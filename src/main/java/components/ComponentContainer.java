package components;

import java.util.HashMap;
import java.util.Map;

/** The component container: instances registered under their class or a qualified dependency. */
public final class ComponentContainer implements Container {
    public final Map<Object, Object> instances = new HashMap<>();

    @Override
    public Object get(Class type) {
        return instances.get(type);
    }

    public Object get(Qualified dependency) {
        return instances.get(dependency);
    }
}
