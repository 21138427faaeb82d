/*
 * A list preloaded with the three salutations Mr, Mrs and Ms. The overridden lookup and removal
 * methods accept only Strings. Any other object, including null, reports not found (false or -1)
 * without reaching ArrayList. Strings pass through the named helpers to ordinary ArrayList
 * behaviour, and size delegates to count, which reads the inherited size.
 */
package app.address;

import java.util.ArrayList;

public final class SalutationList extends ArrayList<String> {
    public boolean containsName(String name) {
        return super.contains(name);
    }

    @Override
    public final boolean contains(Object item) {
        return item instanceof String ? containsName((String) item) : false;
    }

    public int count() {
        return super.size();
    }

    public int indexOfName(String name) {
        return super.indexOf(name);
    }

    public int lastIndexOfName(String name) {
        return super.lastIndexOf(name);
    }

    @Override
    public final int indexOf(Object item) {
        return item instanceof String ? indexOfName((String) item) : -1;
    }

    public boolean removeName(String name) {
        return super.remove(name);
    }

    @Override
    public final int lastIndexOf(Object item) {
        return item instanceof String ? lastIndexOfName((String) item) : -1;
    }

    @Override
    public final boolean remove(Object item) {
        return item instanceof String ? removeName((String) item) : false;
    }

    @Override
    public final int size() {
        return count();
    }

    public SalutationList() {
        add("Mr");
        add("Mrs");
        add("Ms");
    }
}
