/*
 * Stand-in for the host platform's query filter (kd.bos). One condition, followed by nested filters
 * joined with AND or OR. and/or add to this filter and return it. Read as SQL text
 * "a AND (b) OR (c)": AND binds tighter than OR, and each nested filter is one unit.
 */
package kd.bos.orm.query;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Pattern;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {

    private final String property;

    private final String cp;

    private final Object value;

    private final List<QFilter> nests = new ArrayList<>();

    private final List<Boolean> nestIsAnd = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp.trim().toLowerCase();
        this.value = value;
    }

    public QFilter and(QFilter filter) {
        nests.add(filter);
        nestIsAnd.add(true);
        return this;
    }

    public QFilter and(String property, String cp, Object value) {
        return and(new QFilter(property, cp, value));
    }

    public QFilter or(QFilter filter) {
        nests.add(filter);
        nestIsAnd.add(false);
        return this;
    }

    public QFilter or(String property, String cp, Object value) {
        return or(new QFilter(property, cp, value));
    }

    /**
     * 收集本过滤条件及嵌套条件用到的属性
     */
    public void collectProperties(Collection<String> properties) {
        properties.add(property);
        nests.forEach(nest -> nest.collectProperties(properties));
    }

    /**
     * 按属性取值函数判断一行是否满足条件
     */
    public boolean test(Function<String, Object> row) {
        boolean any = false;
        boolean group = matches(row.apply(property));
        for (int i = 0; i < nests.size(); i++) {
            if (nestIsAnd.get(i)) {
                group = group && nests.get(i).test(row);
            } else {
                any = any || group;
                group = nests.get(i).test(row);
            }
        }
        return any || group;
    }

    private boolean matches(Object actual) {
        switch (cp) {
            case "is null":
                return actual == null;
            case "is not null":
                return actual != null;
            case "in":
                return actual != null && asCollection(value).stream().anyMatch(v -> compare(actual, v) == 0);
            case "not in":
                return actual != null && asCollection(value).stream().noneMatch(v -> compare(actual, v) == 0);
            default:
        }
        if (actual == null || value == null) {
            return false;
        }
        switch (cp) {
            case "=":
                return compare(actual, value) == 0;
            case "!=":
            case "<>":
                return compare(actual, value) != 0;
            case ">":
                return compare(actual, value) > 0;
            case ">=":
                return compare(actual, value) >= 0;
            case "<":
                return compare(actual, value) < 0;
            case "<=":
                return compare(actual, value) <= 0;
            case "like":
                // Only % acts as a wildcard in this stub, and the whole text must match. In SQL
                // LIKE, _ also stands for any one character, but here it matches only itself.
                String regex = Arrays.stream(value.toString().split("%", -1)).map(Pattern::quote).reduce((a, b) -> a + ".*" + b).orElse("");
                return Pattern.matches(regex, normalize(actual).toString());
            default:
                throw new IllegalArgumentException("unknown operator " + cp);
        }
    }

    private static Collection<?> asCollection(Object value) {
        if (value instanceof Collection) {
            return (Collection<?>) value;
        }
        return value instanceof Object[] ? Arrays.asList((Object[]) value) : new ArrayList<>();
    }

    private static Object normalize(Object value) {
        if (value instanceof DynamicObject) {
            return ((DynamicObject) value).get("id");
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        return value;
    }

    /**
     * 比较两个值：引用按id，布尔按"1"/"0"，数值按大小，日期按时间，其余按文本
     */
    public static int compare(Object left, Object right) {
        Object a = normalize(left);
        Object b = normalize(right);
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).compareTo((Date) b);
        }
        if (a instanceof Number || b instanceof Number) {
            try {
                return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString()));
            } catch (NumberFormatException e) {
                // 非数值文本按文本比较
            }
        }
        return a.toString().compareTo(b.toString());
    }
}
