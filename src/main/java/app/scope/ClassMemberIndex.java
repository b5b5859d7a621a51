/*
 * Indexes the members of jClass by name, under a caller-supplied filter. The constructor builds
 * three maps once: methods from P() grouped into lists through ObjectMethodFilter, fields from E()
 * keyed by name, and properties from n() keyed by name. getFunctionNames and getFieldNames rebuild
 * their sets from jClass on each call, while getPropertyNames and the find methods read the stored
 * maps. A missing name gives null, or dc.v_2.s for functions.
 */
package app.scope;

import com.google.android.gms.internal.measurement.v0_2;

import ff.e_2$a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ClassMemberIndex implements MemberScope {
    public final ObjectMethodFilter objectMethodFilter;
    public final LinkedHashMap methodsByName;
    public final LinkedHashMap fieldsByName;
    public final LinkedHashMap propertiesByName;

    /**
     * filter is assigned before the method sequence is built, because ObjectMethodFilter reads
     * ClassMemberIndex.this.filter for each method.
     */
    public ClassMemberIndex(ud.g_2 jClass, oc.l_2<? super ud.p_2, Boolean> memberFilter) {
        pc.j_2.f("jClass", jClass);
        this.javaClass = jClass;
        this.filter = (oc.l_2<ud.p_2, Boolean>) memberFilter;
        this.objectMethodFilter = new ObjectMethodFilter();
        ff.e_2 methodSequence = ff.t_2.f1(dc.t_2.h1((Iterable) jClass.P()),
                this.objectMethodFilter);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        e_2$a methodIterator = new e_2$a(methodSequence);
        while (methodIterator.hasNext()) {
            Object obj = methodIterator.next();
            de.f_2 name = ((ud.q_2) obj).getName();
            // Methods that share a name are kept together in one list, in the order they were met.
            List list = (List) linkedHashMap.get(name);
            if (list == null) {
                list = new ArrayList();
                linkedHashMap.put(name, list);
            }
            list.add(obj);
        }
        this.methodsByName = linkedHashMap;
        ff.e_2 fieldSequence = ff.t_2.f1(
                dc.t_2.h1((Iterable) this.javaClass.E()), this.filter);
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        e_2$a fieldIterator = new e_2$a(fieldSequence);
        while (fieldIterator.hasNext()) {
            Object obj2 = fieldIterator.next();
            // put replaces earlier entries, so with duplicate field names the last one wins.
            linkedHashMap2.put(((ud.n_2) obj2).getName(), obj2);
        }
        this.fieldsByName = linkedHashMap2;
        oc.l_2<ud.p_2, Boolean> propertyFilter = this.filter;
        ArrayList arrayList = new ArrayList();
        for (Object element : this.javaClass.n()) {
            if ((Boolean) ((oc.l_2) propertyFilter).m(element))
                arrayList.add(element);
        }
        // The map's initial capacity is never below 16.
        int capacity = v0_2.d0(dc.n_2.Z0(arrayList));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap3 = new LinkedHashMap(capacity);
        for (Object element2 : arrayList) {
            // As with fields, a repeated property name keeps the last element.
            linkedHashMap3.put(((ud.v_2) element2).getName(), element2);
        }
        this.propertiesByName = linkedHashMap3;
    }

    public final ud.g_2 javaClass;
    public final oc.l_2<ud.p_2, Boolean> filter;

    @Override // app.scope.MemberScope
    public final Set<de.f_2> getFunctionNames() {
        ff.e_2 methodSequence = ff.t_2.f1(
                dc.t_2.h1((Iterable) this.javaClass.P()), this.objectMethodFilter);
        Set linkedHashSet = new LinkedHashSet();
        e_2$a methodIterator = new e_2$a(methodSequence);
        while (methodIterator.hasNext()) {
            ((Set<de.f_2>) linkedHashSet).add(((ud.q_2) methodIterator.next()).getName());
        }
        return (Set<de.f_2>) linkedHashSet;
    }

    @Override // app.scope.MemberScope
    public final Set<de.f_2> getFieldNames() {
        ff.e_2 fieldSequence = ff.t_2.f1(
                dc.t_2.h1((Iterable) this.javaClass.E()), this.filter);
        Set<de.f_2> linkedHashSet = new LinkedHashSet<>();
        e_2$a fieldIterator = new e_2$a(fieldSequence);
        while (fieldIterator.hasNext()) {
            linkedHashSet.add(((ud.n_2) fieldIterator.next()).getName());
        }
        return linkedHashSet;
    }

    @Override // app.scope.MemberScope
    public final Set<de.f_2> getPropertyNames() {
        // Returns the map's live key view, not a copy.
        return (Set<de.f_2>) this.propertiesByName.keySet();
    }

    @Override // app.scope.MemberScope
    public final ud.n_2 findField(de.f_2 name) {
        pc.j_2.f("name", name);
        return (ud.n_2) this.fieldsByName.get(name);
    }

    @Override // app.scope.MemberScope
    public final Collection<ud.q_2> findFunctions(de.f_2 name) {
        pc.j_2.f("name", name);
        List list = (List) this.methodsByName.get(name);
        if (list == null) {
            // A name with no methods gives the empty collection, never null.
            return dc.v_2.s;
        }
        return
                (Collection<ud.q_2>) list;
    }

    @Override // app.scope.MemberScope
    public final ud.v_2 findProperty(de.f_2 name) {
        pc.j_2.f("name", name);
        return (ud.v_2) this.propertiesByName.get(name);
    }

    // Accepts the methods that pass the filter, except toString, hashCode and equals(Object) declared in interfaces
    private class ObjectMethodFilter extends pc.l_2 implements oc.l_2 {
        /**
         * Keeps a method only if filter accepts it. When method.q().I() is true, it also drops
         * toString() and hashCode() with no parameters and equals whose first parameter's class is
         * java.lang.Object. Each hash branch is confirmed with equals, so a hash collision only
         * costs one more comparison.
         */
        @Override
        public final Object m(Object obj) {
            ud.q_2 method = (ud.q_2) obj;
            pc.j_2.f("m", method);
            boolean ifFilterMatches = ClassMemberIndex.this.filter.m(method).booleanValue();
            boolean result = false;
            if (ifFilterMatches) {
                boolean objectMethodInInterface = false;
                if (method.q().I()) {
                    String methodName = method.getName().l();
                    ud.j_2 classifierType;
                    de.c_2 fqName;
                    int hashCode = methodName.hashCode();
                    if (hashCode != -1776922004) {
                        if (hashCode != -1295482945) {
                            // hashCode(int) has a parameter, so it is kept; only the parameterless
                            // form is dropped.
                            if (hashCode == 147696667 && methodName.equals("hashCode") && method.j().isEmpty()) {
                                objectMethodInInterface = true;
                            }
                        } else if (methodName.equals("equals")) {
                            // For example, equals(Object) is dropped, but equals(Foo) or equals()
                            // with no parameters is kept, since the class name check then fails or
                            // is never reached.
                            ud.z_2 firstParameter = (ud.z_2) dc.t_2.G1(method.j());
                            ud.w_2 parameterType = firstParameter != null ? firstParameter.b() : null;
                            classifierType = parameterType instanceof ud.j_2 ? (ud.j_2) parameterType : null;
                            if (classifierType != null) {
                                ud.i_2 classifier = classifierType.g();
                                ud.g_2 classifierClass = classifier instanceof ud.g_2 ? (ud.g_2) classifier : null;
                                if (classifierClass != null && (
                                            fqName = classifierClass.f()) != null) {
                                    String fqNameString = fqName.b();
                                    if (
                                            pc.j_2.a(fqNameString,
                                            "java.lang.Object")) {
                                        objectMethodInInterface = true;
                                    }
                                }
                            }
                        }
                    } else if (methodName.equals("toString") && method.j().isEmpty()) {
                        objectMethodInInterface = true;
                    }
                }
                if (!objectMethodInInterface) {
                    result = true;
                }
            }
            return Boolean.valueOf(result);
        }

        ObjectMethodFilter() {
            super(1);
        }
    }

}
