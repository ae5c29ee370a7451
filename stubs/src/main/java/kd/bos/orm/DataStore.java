/*
 * Stand-in for the host platform's database and ORM (kd.bos): one in-memory store of saved data
 * objects keyed by entity name. A query expands each object into one row per combination of rows of
 * the collections that its fields and filters name (an empty collection gives one row with nulls
 * there), tests the filters on each row, orders and limits. A reference is read by its id: as it is
 * stored now, where it is stored.
 */
package kd.bos.orm;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.query.QFilter;

public class DataStore {

    private static Map<String, Map<Long, DynamicObject>> tables = new HashMap<>();

    private static long nextId = 100000L;

    /**
     * 保存：id为0时分配新id，存入副本
     */
    public static synchronized void save(DynamicObject object) {
        if (object.getLong("id") == 0L) {
            object.set("id", nextId++);
        }
        String entity = object.getDynamicObjectType().getName();
        tables.computeIfAbsent(entity, k -> new LinkedHashMap<>()).put(object.getLong("id"), object.copy());
    }

    public static synchronized Map<String, Map<Long, DynamicObject>> snapshot() {
        Map<String, Map<Long, DynamicObject>> copy = new HashMap<>();
        tables.forEach((entity, rows) -> {
            Map<Long, DynamicObject> rowsCopy = new LinkedHashMap<>();
            rows.forEach((id, row) -> rowsCopy.put(id, row.copy()));
            copy.put(entity, rowsCopy);
        });
        return copy;
    }

    public static synchronized void restore(Map<String, Map<Long, DynamicObject>> snapshot) {
        tables = snapshot;
    }

    public static synchronized DynamicObject loadById(String entity, Object id) {
        DynamicObject object = tables.getOrDefault(entity, new HashMap<>()).get(Long.valueOf(id.toString()));
        return object == null ? null : copyOut(object, new HashSet<>());
    }

    /**
     * 取满足过滤条件的对象副本
     */
    public static synchronized List<DynamicObject> load(String entity, QFilter[] filters, String orderBy, int top) {
        List<String> paths = filterPaths(filters);
        List<DynamicObject> result = new ArrayList<>();
        for (DynamicObject object : tables.getOrDefault(entity, new HashMap<>()).values()) {
            if (expand(object, paths).stream().anyMatch(binding -> passes(object, binding, filters))) {
                result.add(copyOut(object, new HashSet<>()));
            }
        }
        result.sort(comparator(orderBy, (object, field) -> value(object, field, new HashMap<>())));
        return top < 0 || result.size() <= top ? result : new ArrayList<>(result.subList(0, top));
    }

    /**
     * 查询平铺的行，属性名为所写的选择字段，引用取其id，完全重复的行去掉
     */
    public static synchronized DynamicObjectCollection query(String entity, String fields, QFilter[] filters, String orderBy, int top) {
        List<String> selects = Arrays.stream(fields.split(",")).map(String::trim).filter(f -> !f.isEmpty()).collect(Collectors.toList());
        List<String> paths = new ArrayList<>(selects);
        paths.addAll(filterPaths(filters));
        orderFields(orderBy).forEach(order -> paths.add(order[0]));
        List<Map.Entry<DynamicObject, Map<String, DynamicObject>>> matches = new ArrayList<>();
        for (DynamicObject object : tables.getOrDefault(entity, new HashMap<>()).values()) {
            for (Map<String, DynamicObject> binding : expand(object, paths)) {
                if (passes(object, binding, filters)) {
                    matches.add(new AbstractMap.SimpleEntry<>(object, binding));
                }
            }
        }
        matches.sort(comparator(orderBy, (match, field) -> value(match.getKey(), field, match.getValue())));
        DynamicObjectType rowType = new DynamicObjectType(entity);
        DynamicObjectCollection rows = new DynamicObjectCollection(rowType);
        Set<List<Object>> seen = new HashSet<>();
        for (Map.Entry<DynamicObject, Map<String, DynamicObject>> match : matches) {
            List<Object> values = new ArrayList<>();
            for (String select : selects) {
                Object value = value(match.getKey(), select, match.getValue());
                values.add(value instanceof DynamicObject ? ((DynamicObject) value).get("id") : value);
            }
            if (seen.add(values) && (top < 0 || rows.size() < top)) {
                DynamicObject row = new DynamicObject(rowType);
                for (int i = 0; i < selects.size(); i++) {
                    row.set(selects.get(i), values.get(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<String> filterPaths(QFilter[] filters) {
        List<String> paths = new ArrayList<>();
        for (QFilter filter : filters == null ? new QFilter[0] : filters) {
            if (filter != null) {
                filter.collectProperties(paths);
            }
        }
        return paths;
    }

    private static boolean passes(DynamicObject object, Map<String, DynamicObject> binding, QFilter[] filters) {
        return filters == null || Arrays.stream(filters).allMatch(f -> f == null || f.test(path -> value(object, path, binding)));
    }

    private static List<Map<String, DynamicObject>> expand(DynamicObject root, Collection<String> paths) {
        List<Map<String, DynamicObject>> bindings = new ArrayList<>();
        bindings.add(new HashMap<>());
        for (String path : paths) {
            List<Map<String, DynamicObject>> next = new ArrayList<>();
            for (Map<String, DynamicObject> binding : bindings) {
                expand(root, path.split("\\."), binding, next);
            }
            bindings = next;
        }
        return bindings;
    }

    private static void expand(DynamicObject root, String[] segments, Map<String, DynamicObject> binding, List<Map<String, DynamicObject>> out) {
        Object current = root;
        String prefix = null;
        for (int i = 0; i < segments.length - 1 && current instanceof DynamicObject; i++) {
            prefix = prefix == null ? segments[i] : prefix + "." + segments[i];
            if (binding.containsKey(prefix)) {
                current = binding.get(prefix);
                continue;
            }
            current = stored(((DynamicObject) current).get(segments[i]));
            if (current instanceof DynamicObjectCollection) {
                DynamicObjectCollection collection = (DynamicObjectCollection) current;
                for (DynamicObject row : collection.isEmpty() ? Arrays.asList((DynamicObject) null) : collection) {
                    Map<String, DynamicObject> rowBinding = new HashMap<>(binding);
                    rowBinding.put(prefix, row);
                    expand(root, segments, rowBinding, out);
                }
                return;
            }
        }
        out.add(binding);
    }

    private static Object value(DynamicObject root, String path, Map<String, DynamicObject> binding) {
        String[] segments = path.split("\\.");
        Object current = root;
        String prefix = null;
        for (String segment : segments) {
            if (!(current instanceof DynamicObject)) {
                return null;
            }
            prefix = prefix == null ? segment : prefix + "." + segment;
            current = binding.containsKey(prefix) ? binding.get(prefix) : stored(((DynamicObject) current).get(segment));
        }
        return current;
    }

    /**
     * 引用按id取存储中的现值，未存储的按所给
     */
    private static Object stored(Object value) {
        if (!(value instanceof DynamicObject)) {
            return value;
        }
        DynamicObject reference = (DynamicObject) value;
        DynamicObject stored = tables.getOrDefault(reference.getDynamicObjectType().getName(), new HashMap<>()).get(reference.getLong("id"));
        return stored == null ? reference : stored;
    }

    /**
     * 读出的副本：引用与集合行逐级复制，引用取存储中的现值
     */
    private static DynamicObject copyOut(DynamicObject object, Set<DynamicObject> chain) {
        DynamicObject copy = object.copy();
        chain.add(object);
        for (String name : object.getDynamicObjectType().getPropertyNames()) {
            Object value = copy.get(name);
            if (value instanceof DynamicObjectCollection) {
                ((DynamicObjectCollection) value).replaceAll(row -> copyOut(row, chain));
            } else if (value instanceof DynamicObject) {
                Object reference = stored(value);
                copy.set(name, chain.contains(reference) ? reference : copyOut((DynamicObject) reference, chain));
            }
        }
        chain.remove(object);
        return copy;
    }

    private static List<String[]> orderFields(String orderBy) {
        List<String[]> orders = new ArrayList<>();
        if (orderBy != null && !orderBy.trim().isEmpty()) {
            for (String order : orderBy.split(",")) {
                orders.add(order.trim().split("\\s+"));
            }
        }
        return orders;
    }

    private static <T> Comparator<T> comparator(String orderBy, java.util.function.BiFunction<T, String, Object> reader) {
        Comparator<T> comparator = (a, b) -> 0;
        for (String[] order : orderFields(orderBy)) {
            Comparator<T> byField = (a, b) -> QFilter.compare(reader.apply(a, order[0]), reader.apply(b, order[0]));
            comparator = comparator.thenComparing(order.length > 1 && "desc".equalsIgnoreCase(order[1]) ? byField.reversed() : byField);
        }
        return comparator;
    }
}
