package kd.taxc.tctrc;

import org.junit.After;
import org.junit.Before;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * Each test runs in a transaction that is rolled back afterwards, so the store starts empty.
 */
public abstract class StoreTestSupport {

    private TXHandle tx;

    @Before
    public void beginStore() {
        // The transaction opens before each test so every save in the test joins it.
        tx = TX.required();
    }

    @After
    public void rollbackStore() {
        // Marking rollback before closing undoes every save; without it, rows from one test would
        // be visible in the next.
        tx.markRollback();
        tx.close();
    }

    /**
     * Saves a new data object of the entity with the given name/value pairs.
     */
    protected static DynamicObject save(String entity, Object... nameValues) {
        return store(newObject(entity, nameValues));
    }

    /**
     * A new, unsaved data object of the entity with the given name/value pairs.
     */
    protected static DynamicObject newObject(String entity, Object... nameValues) {
        DynamicObject object = BusinessDataServiceHelper.newDynamicObject(entity);
        // nameValues alternate field name and value; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < nameValues.length; i += 2) {
            object.set((String) nameValues[i], nameValues[i + 1]);
        }
        return object;
    }

    protected static DynamicObject store(DynamicObject object) {
        SaveServiceHelper.save(new DynamicObject[]{object});
        return object;
    }

    /**
     * Appends a row with the given name/value pairs to the object's collection.
     */
    protected static DynamicObject addRow(DynamicObject object, String collection, Object... nameValues) {
        // The row exists only in memory until its owner is stored, as checkList rows are.
        DynamicObject row = object.getDynamicObjectCollection(collection).addNew();
        for (int i = 0; i < nameValues.length; i += 2) {
            row.set((String) nameValues[i], nameValues[i + 1]);
        }
        return row;
    }
}
