/*
 * Stand-in for the host platform's collection of data objects (kd.bos): the rows of an entry
 * entity or of a multi-select base data field, and the rows of a query.
 */
package kd.bos.dataentity.entity;

import java.util.ArrayList;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class DynamicObjectCollection extends ArrayList<DynamicObject> {

    private final DynamicObjectType rowType;

    public DynamicObjectCollection(DynamicObjectType rowType) {
        this.rowType = rowType;
    }

    /**
     * 追加一个新行并返回
     */
    public DynamicObject addNew() {
        DynamicObject row = new DynamicObject(rowType);
        add(row);
        return row;
    }

    DynamicObjectCollection copy() {
        DynamicObjectCollection copy = new DynamicObjectCollection(rowType);
        for (DynamicObject row : this) {
            copy.add(row.copy());
        }
        return copy;
    }
}
