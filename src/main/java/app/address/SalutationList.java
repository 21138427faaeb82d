package app.address;

import java.util.ArrayList;

/**
 * Non-String arguments always answer not found, -1 or false, without reaching the list. Starts
 * with three salutations in fixed order.
 */
public final class SalutationList extends ArrayList<String> {
    public boolean containsName(String str) {
        return super.contains(str);
    }

    @Override
    public final boolean contains(Object obj) {
        return obj instanceof String ? containsName((String) obj) : false;
    }

    public int count() {
        return super.size();
    }

    public int indexOfName(String str) {
        return super.indexOf(str);
    }

    public int lastIndexOfName(String str) {
        return super.lastIndexOf(str);
    }

    @Override
    public final int indexOf(Object obj) {
        return obj instanceof String ? indexOfName((String) obj) : -1;
    }

    public boolean removeName(String str) {
        return super.remove(str);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return obj instanceof String ? lastIndexOfName((String) obj) : -1;
    }

    @Override
    public final boolean remove(Object obj) {
        return obj instanceof String ? removeName((String) obj) : false;
    }

    /**
     * Delegates to count, which calls super.size, so there is no recursion.
     */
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
