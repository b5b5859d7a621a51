/*
 * Defines name-based lookup of fields, functions and properties, and the sets of those names.
 * EmptyMemberScope is a shared instance that finds nothing: empty name sets, null for a field or
 * property, and an empty collection for functions.
 */
package app.scope;

import java.util.Collection;
import java.util.Set;

public interface MemberScope {

    ud.n_2 findField(de.f_2 name);

    Collection<ud.q_2> findFunctions(de.f_2 name);

    ud.v_2 findProperty(de.f_2 name);

    Set<de.f_2> getFunctionNames();

    Set<de.f_2> getFieldNames();

    Set<de.f_2> getPropertyNames();

    final class EmptyMemberScope implements MemberScope {
        /**
         * One instance serves every empty scope, since it holds no state.
         */
        public static final MemberScope.EmptyMemberScope EMPTY = new MemberScope.EmptyMemberScope();

        @Override
        public final Set<de.f_2> getFunctionNames() {
            return dc.x_2.s;
        }

        @Override
        public final Set<de.f_2> getFieldNames() {
            return dc.x_2.s;
        }

        @Override
        public final Set<de.f_2> getPropertyNames() {
            return dc.x_2.s;
        }

        @Override
        public final ud.n_2 findField(de.f_2 name) {
            pc.j_2.f("name", name);
            return null;
        }

        @Override
        public final Collection findFunctions(de.f_2 name) {
            pc.j_2.f("name", name);
            // Gives the same empty collection that ClassMemberIndex returns for an unknown name,
            // so callers handle both scopes the same way.
            return dc.v_2.s;
        }

        @Override
        public final ud.v_2 findProperty(de.f_2 name) {
            pc.j_2.f("name", name);
            return null;
        }
    }
}
