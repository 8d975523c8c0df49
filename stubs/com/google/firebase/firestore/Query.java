/*
 * Stand-in for Cloud Firestore's Query (Firestore is not served here): a filtered, ordered and
 * limited view of one collection of the in-memory store. Values compare the way Firestore compares
 * them (whole numbers and decimals by value, enums by name, Dates as Timestamps); an orderBy drops
 * documents that lack the field, and ties go by document id.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Each where, orderBy and limit call copies its lists into a new immutable Query. run() then
 * filters one in-memory collection. When no order is given, it adds an ascending order on the
 * first inequality field. It drops documents that lack an ordered field, sorts with a
 * document-path tiebreak that follows the last order's direction, and cuts the result to the
 * limit.
 */
public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    private enum Op { EQUAL, LESS_OR_EQUAL, GREATER_OR_EQUAL, ARRAY_CONTAINS, IN }

    private static final class Filter {
        final String field;
        final Op op;
        final Object value;

        Filter(String field, Op op, Object value) {
            this.field = field;
            this.op = op;
            this.value = value;
        }

        boolean matches(Map<String, Object> data) {
            if (!Mapper.hasValueAt(data, field)) return false;
            Object actual = Mapper.valueAt(data, field);
            switch (op) {
                case EQUAL:
                    return Mapper.valuesEqual(actual, value);
                case LESS_OR_EQUAL:
                    return Mapper.sameType(actual, value) && Mapper.compare(actual, value) <= 0;
                case GREATER_OR_EQUAL:
                    return Mapper.sameType(actual, value) && Mapper.compare(actual, value) >= 0;
                case ARRAY_CONTAINS:
                    if (!(actual instanceof List)) return false;
                    for (Object item : (List<?>) actual) {
                        if (Mapper.valuesEqual(item, value)) return true;
                    }
                    return false;
                default:
                    for (Object candidate : (List<?>) value) {
                        if (Mapper.valuesEqual(actual, candidate)) return true;
                    }
                    return false;
            }
        }
    }

    private static final class Order {
        final String field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final long limit;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, Collections.emptyList(), Collections.emptyList(), -1);
    }

    private Query(FirebaseFirestore firestore, String path, List<Filter> filters, List<Order> orders, long limit) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    private Query with(Filter filter) {
        List<Filter> more = new ArrayList<>(filters);
        more.add(filter);
        return new Query(firestore, path, more, orders, limit);
    }

    public Query whereEqualTo(String field, Object value) {
        return with(new Filter(field, Op.EQUAL, Mapper.serialize(value)));
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return with(new Filter(field, Op.LESS_OR_EQUAL, Mapper.serialize(value)));
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return with(new Filter(field, Op.GREATER_OR_EQUAL, Mapper.serialize(value)));
    }

    public Query whereArrayContains(String field, Object value) {
        return with(new Filter(field, Op.ARRAY_CONTAINS, Mapper.serialize(value)));
    }

    public Query whereIn(String field, List<? extends Object> values) {
        if (values == null || values.isEmpty()) {
            throw new IllegalArgumentException("Invalid Query. A non-empty array is required for 'in' filters.");
        }
        return with(new Filter(field, Op.IN, Mapper.serialize(new ArrayList<Object>(values))));
    }

    public Query orderBy(String field, Direction direction) {
        List<Order> more = new ArrayList<>(orders);
        more.add(new Order(field, direction));
        return new Query(firestore, path, filters, more, limit);
    }

    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, path, filters, orders, limit);
    }

    public Task<QuerySnapshot> get() {
        try {
            // The Task is already complete when get() returns, whereas Firestore's get() completes
            // only after the read finishes.
            return Tasks.forResult(new QuerySnapshot(run(Store.get())));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    public Task<QuerySnapshot> get(Source source) {
        // The source is ignored, so both values read the in-memory store, whereas Firestore with
        // SERVER fails when the server cannot be reached.
        return get();
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return Store.get().listen(this, listener);
    }

    /** The matching documents, in query order. */
    List<QueryDocumentSnapshot> run(Store store) {
        List<Order> sort = new ArrayList<>(orders);
        if (sort.isEmpty()) {
            for (Filter f : filters) {
                if (f.op == Op.LESS_OR_EQUAL || f.op == Op.GREATER_OR_EQUAL) {
                    sort.add(new Order(f.field, Direction.ASCENDING));
                    break;
                }
            }
        }
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : store.collection(path).entrySet()) {
            boolean matches = true;
            for (Filter f : filters) matches &= f.matches(e.getValue());
            for (Order o : sort) matches &= Mapper.hasValueAt(e.getValue(), o.field);
            if (matches) result.add(new QueryDocumentSnapshot(firestore, e.getKey(), e.getValue()));
        }
        if (!sort.isEmpty()) {
            Direction last = sort.get(sort.size() - 1).direction;
            Comparator<QueryDocumentSnapshot> comparator = (a, b) -> {
                for (Order o : sort) {
                    int c = Mapper.compare(Mapper.valueAt(a.data, o.field), Mapper.valueAt(b.data, o.field));
                    if (c != 0) return o.direction == Direction.DESCENDING ? -c : c;
                }
                int c = a.path.compareTo(b.path);
                return last == Direction.DESCENDING ? -c : c;
            };
            result.sort(comparator);
        }
        if (limit >= 0 && result.size() > limit) result = new ArrayList<>(result.subList(0, (int) limit));
        return result;
    }
}
