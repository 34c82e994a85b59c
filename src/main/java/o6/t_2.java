package o6;

import java.util.HashMap;
import java.util.Map;

/** The component container: instances registered under their class or a qualified dependency. */
public final class t_2 implements components.Container {
    public final Map<Object, Object> instances = new HashMap<>();

    @Override
    public Object get(Class type) {
        return instances.get(type);
    }

    public Object get(r_2 dependency) {
        return instances.get(dependency);
    }
}
