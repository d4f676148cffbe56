// Stand-in for the JavaObject library: plain Java reflection on the wrapped object (or class).
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
    private Class<?> type() {
        return getObject() instanceof Class ? (Class<?>) getObject() : getObject().getClass();
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        int n = args == null ? 0 : args.length;
        // Takes the first public method with this name and arity; JavaObject also matches argument
        // types.
        for (Method m : type().getMethods())
            if (m.getName().equals(name) && m.getParameterCount() == n)
                return m.invoke(getObject() instanceof Class ? null : getObject(), args);
        throw new NoSuchMethodException(name);
    }

    public Object GetField(String name) throws Exception {
        java.lang.reflect.Field f = type().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(getObject());
    }
}
