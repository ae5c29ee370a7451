/*
 * Stand-in for the host platform's entity type (kd.bos): an entity's name and the property names
 * that its data objects have been given.
 */
package kd.bos.dataentity.metadata.dynamicobject;

import java.util.LinkedHashSet;
import java.util.Set;

public class DynamicObjectType {

    private final String name;

    private final Set<String> propertyNames = new LinkedHashSet<>();

    public DynamicObjectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * 实体已有的属性名，按首次赋值的顺序
     */
    public Set<String> getPropertyNames() {
        return propertyNames;
    }
}
