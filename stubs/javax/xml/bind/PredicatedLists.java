// Stand-in for the binding runtime's PredicatedLists: lists that accept only elements passing a check.
package javax.xml.bind;

import java.util.AbstractList;
import java.util.List;

public class PredicatedLists {
    /** Throws a RuntimeException for an element the list must not hold. */
    public interface Predicate {
        void check(Object ob);
    }

    public static List create(MarshallableObject owner, Predicate p, List l) {
        return new Checked(null, p, l);
    }

    /** As create, and every change also invalidates owner. */
    public static List createInvalidating(MarshallableObject owner, Predicate p, List l) {
        return new Checked(owner, p, l);
    }

    private static class Checked extends AbstractList {
        private final MarshallableObject owner; // null: changes do not invalidate
        private final Predicate p;
        private final List l;

        Checked(MarshallableObject owner, Predicate p, List l) {
            for (Object ob : l)
                p.check(ob);
            this.owner = owner;
            this.p = p;
            this.l = l;
        }

        public Object get(int i) {
            return l.get(i);
        }

        public int size() {
            return l.size();
        }

        public Object set(int i, Object ob) {
            p.check(ob);
            Object old = l.set(i, ob);
            changed();
            return old;
        }

        public void add(int i, Object ob) {
            p.check(ob);
            l.add(i, ob);
            changed();
        }

        public Object remove(int i) {
            Object old = l.remove(i);
            changed();
            return old;
        }

        private void changed() {
            if (owner != null)
                owner.invalidate();
        }
    }
}
